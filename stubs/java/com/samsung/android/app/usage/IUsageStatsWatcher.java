package com.samsung.android.app.usage;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the vendor's usage-stats watcher callback (an AIDL interface of the device's
 * framework, absent from Android's SDK). Only what the app uses: the Stub it extends and the
 * callback that tells of the component that came to the front. The vendor's
 * UsageStatsManager.registerUsageStatsWatcher delivers it; elsewhere nothing calls it.
 */
public interface IUsageStatsWatcher extends IInterface {
    /**
     * The component came to the front.
     */
    void noteResumeComponent(ComponentName resumeComponentName, Intent intent) throws RemoteException;

    abstract class Stub extends Binder implements IUsageStatsWatcher {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
