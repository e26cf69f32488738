/*
 * Delivers one handover option to a remote system service and binds only when needed. sendStatus
 * sends at once if the service is bound; otherwise it marks the send as pending and binds, and
 * onServiceConnected completes it. After each send attempt the connection is unbound, so every
 * message opens a fresh binding. service and sendPending are read and written under lock.
 */
package gamesdk;

import app.core.Globals;
import app.gos.ipc.GosSystemServiceStub;
import app.gos.ipc.IGosSystemService;
import logging.Logger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

public final class GosServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public IGosSystemService service = null;
    public boolean sendPending = false;

    public void bindService() {
        Intent intent = new Intent("com.samsung.android.game.gos.GosSystemService");
        intent.setPackage("com.samsung.android.game.gos");
        Globals.appContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    public void sendStatus() {
        synchronized (this.lock) {
            IGosSystemService service = this.service;
            if (service != null) {
                try {
                    // The option value is a small JSON object asking the service to hand control
                    // over to the game SDK.
                    service.setOption("spa_commands", "{\n\"handover_control_to_gamesdk\": \"true\" \n}");
                    this.sendPending = false;
                } catch (RemoteException exception) {
                    // A failed send leaves sendPending as it was.
                    Logger.error("[FAIL] sendGameSDKStatusToSPA()");
                } finally {
                    unbindService();
                }
            } else {
                this.sendPending = true;
                bindService();
            }
        }
    }

    public void unbindService() {
        if (this.service != null) {
            Globals.appContext.unbindService(this);
            this.service = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        synchronized (this.lock) {
            this.service = GosSystemServiceStub.asInterface(binder);
            if (this.sendPending) {
                // sendStatus takes the same lock again, which Java's synchronized allows on the
                // same thread.
                sendStatus();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        synchronized (this.lock) {
            this.service = null;
        }
    }
}
