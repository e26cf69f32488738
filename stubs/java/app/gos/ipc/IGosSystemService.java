/*
 * Stand-in for the AIDL interface of the vendor's game-optimizing (GOS) system service, as the app
 * side holds it. The service itself (package com.samsung.android.game.gos) exists only on the
 * vendor's own devices; GosSystemServiceStub.asInterface gives a proxy that reaches it through
 * IBinder.transact. Only the member the app calls is here.
 */
package app.gos.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface IGosSystemService extends IInterface {
    /**
     * Sets one option of the service; value is a JSON object in text form.
     */
    void setOption(String key, String value) throws RemoteException;
}
