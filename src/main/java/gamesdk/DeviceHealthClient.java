/*
 * Wraps the "sdhms" system binder service. The constructor looks the service up once and reads the
 * CPU and GPU clocks from its game info bundle. Later calls switch the game SDK operation on or
 * off and read CPU and GPU load. Every call goes through the one manager fetched at construction,
 * and failures give -1 or leave the state as it was.
 */
package gamesdk;

import logging.Logger;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.sec.android.sdhms.ISamsungDeviceHealthManager;

public final class DeviceHealthClient {
    public final int cpuClock;
    public final int gpuClock;

    public final ISamsungDeviceHealthManager manager;
    /**
     * Last state the service accepted. It starts false, so a first setGameSdkOperation(false)
     * makes no remote call.
     */
    public boolean operationEnabled = false;

    public DeviceHealthClient() {
        // Locals stand in for the final clock fields so that every path, including a
        // RemoteException, assigns each field exactly once at the end; -1 means unknown.
        int cpuClockValue = -1;
        int gpuClockValue = -1;
        IBinder service = ServiceManager.getService("sdhms");
        if (service != null) {
            ISamsungDeviceHealthManager manager = ISamsungDeviceHealthManager.Stub.asInterface(service);
            this.manager = manager;
            if (manager != null) {
                try {
                    Bundle bundle = manager.getGameSiopInfo();
                    if (bundle != null) {
                        cpuClockValue = bundle.getInt("Cpu0Clk", -1);
                        gpuClockValue = bundle.getInt("Gpu0Clk", -1);
                    }
                } catch (RemoteException re) {
                    Logger.error("getGameSiopInfo failed: " + re.getMessage());
                    Logger.exception(re);
                }
            }
        } else {
            this.manager = null;
            Logger.error("initGameSdk: Can't find 'sdhms' service");
        }

        cpuClock = cpuClockValue;
        gpuClock = gpuClockValue;
    }

    public int getCpuClock() {
        return this.cpuClock;
    }

    public int getGpuClock() {
        return this.gpuClock;
    }

    public boolean hasClockInfo() {
        // Both clocks must be known. For example, a bundle with Cpu0Clk but no Gpu0Clk gives
        // false, and DvfsController then falls back to its board table.
        return cpuClock != -1 && gpuClock != -1;
    }

    /**
     * Calls the service only when the requested state differs. Without the service (see the
     * constructor) there is no one to tell, so nothing happens. On a remote failure the state stays
     * the same, so the next call retries.
     */
    public void setGameSdkOperation(boolean operation) {
        if (this.manager != null && this.operationEnabled != operation) {
            try {
                this.manager.updateGameSdkOperation(operation, new Binder());
                this.operationEnabled = operation;
            } catch (RemoteException exception) {
                Logger.error("updateGameSdkOperation(" + operation + ") fail: " + exception.getMessage());
                Logger.exception(exception);
            }
        }
    }

    /**
     * -999 from the service, or no service at all, means no reading and maps to -1. Other values
     * are in tenths, so 537 gives 53.7.
     */
    public float getCpuLoad() {
        try {
            // A null manager takes the -999 path, so no remote call is made.
            int value = manager != null ? manager.getSsrmStatus(0) : -999;
            if (value == -999) {
                return -1.0f;
            }
            return value * 0.1f;
        } catch (RemoteException re) {
            Logger.exception(re);
            return -1.0f;
        }
    }

    public float getGpuLoad() {
        try {
            // Same mapping as getCpuLoad, but reads status index 4 instead of 0.
            int value = manager != null ? manager.getSsrmStatus(4) : -999;
            if (value == -999) {
                return -1.0f;
            }
            return value * 0.1f;
        } catch (RemoteException re) {
            Logger.exception(re);
            return -1.0f;
        }
    }
}
