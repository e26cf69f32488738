/*
 * Pins the CPU and GPU to fixed clocks by setting the min and max DVFS lock of each unit to the
 * same value. acquire fills cpuFreq and gpuFreq through updateFrequencies and then takes all four
 * locks. release drops the locks, and both acquire and release tell DeviceHealthClient through
 * setGameSdkOperation. State is shared through Globals, and appContext, deviceHealth, settings and
 * gosConnection must be set before use. dvfsAcquired makes repeated acquire or release calls do
 * nothing.
 */
package gamesdk;

import app.core.Globals;
import app.core.SystemProps;
import logging.Logger;

import android.content.Context;

import com.samsung.android.os.SemDvfsManager;
import com.samsung.gpuwatchapp.utils.system.CpuGpuFrequencyManager$GpuType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DvfsController {
    /**
     * Set only by setVendorType: false for vendor 1, true for 2 and 3.
     */
    public boolean nonAdreno = false;
    public boolean dvfsAcquired = false;
    /**
     * Target clocks, filled by updateFrequencies from DeviceHealthClient or from loadBoardTable;
     * they stay 0 until then.
     */
    public int cpuFreq = 0;
    public int gpuFreq = 0;
    public CpuGpuFrequencyManager$GpuType gpuType = CpuGpuFrequencyManager$GpuType.Others;
    /**
     * Created once in the constructor. Each unit gets a min lock and a max lock so both can hold
     * the same value.
     */
    public final SemDvfsManager cpuMinManager;
    public final SemDvfsManager cpuMaxManager;
    public final SemDvfsManager gpuMinManager;
    public final SemDvfsManager gpuMaxManager;

    public DvfsController() {
        Context context = Globals.appContext;
        cpuMinManager = SemDvfsManager.createInstance(context, "GAME_SDK_CPU_MIN", 12);
        cpuMaxManager = SemDvfsManager.createInstance(context, "GAME_SDK_CPU_MAX", 13);
        gpuMinManager = SemDvfsManager.createInstance(context, "GAME_SDK_GPU_MIN", 16);
        gpuMaxManager = SemDvfsManager.createInstance(context, "GAME_SDK_GPU_MAX", 17);
    }

    public void setVendorType(int vendorType) {
        // Vendor code 1 maps to Adreno, 2 to Mali and 3 to Amd. Any other code is logged and keeps
        // the previous gpuType and nonAdreno, which start as Others and false.
        if (vendorType != 1) {
            if (vendorType != 2) {
                if (vendorType != 3) {
                    Logger.error("Unknown vendor type");
                    return;
                }
                this.nonAdreno = true;
                this.gpuType = CpuGpuFrequencyManager$GpuType.Amd;
                return;
            }
            this.nonAdreno = true;
            this.gpuType = CpuGpuFrequencyManager$GpuType.Mali;
            return;
        }
        this.nonAdreno = false;
        this.gpuType = CpuGpuFrequencyManager$GpuType.Adreno;
    }

    public CpuGpuFrequencyManager$GpuType getGpuType() {
        return this.gpuType;
    }

    public void updateFrequencies(int vendorType) {
        setVendorType(vendorType);
        DeviceHealthClient deviceHealthClient = Globals.deviceHealth;
        // The device health clocks win whenever both are known; the board table is only the
        // fallback.
        if (deviceHealthClient.hasClockInfo()) {
            this.cpuFreq = deviceHealthClient.getCpuClock();
            this.gpuFreq = deviceHealthClient.getGpuClock();
        } else {
            String boardName;
            Logger.warn("Cannot get cpu/gpu frequency from SDHMS. Using json");
            boardName = SystemProps.getBoardName();
            try {
                if (!loadBoardTable(boardName).booleanValue()) {
                    Logger.warn("No Board information for " + boardName + ". Need to add it.");
                    // A missing board and an unreadable table both end in a plain
                    // RuntimeException, so callers only learn that no frequency is available; the
                    // log line tells which case it was.
                    throw new RuntimeException();
                }
            } catch (IOException ioException) {
                Logger.warn("Check file BoardFrequencyTable.json for " + boardName);
                throw new RuntimeException();
            }
        }
        // Min and max get the same approximate value, which pins each clock to one frequency. Both
        // approximations are asked of the min managers.
        int approximateCpu = this.cpuMinManager.getApproximateFrequency(cpuFreq);
        int approximateGpu = this.gpuMinManager.getApproximateFrequency(gpuFreq);
        this.cpuMinManager.setDvfsValue(approximateCpu);
        this.cpuMaxManager.setDvfsValue(approximateCpu);
        this.gpuMinManager.setDvfsValue(approximateGpu);
        this.gpuMaxManager.setDvfsValue(approximateGpu);
    }

    public boolean isNonAdreno() {
        return nonAdreno;
    }

    public boolean isDvfsAcquired() {
        return dvfsAcquired;
    }

    /**
     * Repeated calls do nothing. The frequencies are read first (a board without known frequencies
     * throws there, before any lock is taken), then the service is told about the operation.
     */
    public void acquire() {
        if (!this.dvfsAcquired) {
            updateFrequencies(Globals.settings.readGpuVendor());
            this.dvfsAcquired = true;
            Globals.deviceHealth.setGameSdkOperation(true);
            this.cpuMinManager.acquire();
            this.cpuMaxManager.acquire();
            this.gpuMinManager.acquire();
            this.gpuMaxManager.acquire();
        }
    }

    // Looks up the CPU/GPU frequencies for the given board in the bundled table.
    public Boolean loadBoardTable(String board) throws IOException {
        // The asset is read with one read call sized by available(), and a short read throws
        // IOException. Records are objects with the string fields board, cpu_freq and gpu_freq.
        // The first record whose board matches sets cpuFreq and gpuFreq and returns TRUE; no match
        // returns FALSE.
        try {
            InputStream is = Globals.appContext.getAssets().open("BoardFrequencyTable.json");
            Throwable throwable=null;
            try {
                byte[] buf = new byte[is.available()];
                if (is.read(buf) == buf.length) {
                    JSONArray array = new JSONArray(new String(buf, StandardCharsets.UTF_8));
                    is.close();
                    int index = 0;
                    while (index < array.length()) {
                        final JSONObject record = array.getJSONObject(index);
                        if (record.getString("board").equals(board)) {
                            final String cpuStr = record.getString("cpu_freq");
                            final String gpuStr = record.getString("gpu_freq");
                            cpuFreq = Integer.parseInt(cpuStr);
                            gpuFreq = Integer.parseInt(gpuStr);
                            return Boolean.TRUE;
                        }
                        ++index;
                    }
                } else {
                    throw new IOException();
                }
            } catch (Throwable t) {
                throwable=t;
                throw t;
            } finally {
                if(throwable!=null){
                    try{
                        is.close();
                    }catch(Throwable t){
                        throwable.addSuppressed(t);
                    }
                }else{
                    is.close();
                }
            }
            return Boolean.FALSE;
        } catch (Exception ignored) {
            throw new IOException();
        }
    }

    /**
     * Called when the target app changes. Only while the locks are held, hands the control over to
     * the game SDK again (GosServiceConnection).
     */
    public void endSession() {
        if (this.dvfsAcquired) {
            Globals.gosConnection.sendStatus();
        }
    }

    public void setActive(boolean active) {
        // Routes to acquire or release, and both ignore calls that don't change the state.
        if(active){
            acquire();
        }else{
            release();
        }
    }

    public void release() {
        if (dvfsAcquired) {
            // Runs in the reverse order of acquire: the locks are dropped first, then the service
            // is told the operation has ended.
            this.dvfsAcquired = false;
            this.cpuMinManager.release();
            this.cpuMaxManager.release();
            this.gpuMinManager.release();
            this.gpuMaxManager.release();
            Globals.deviceHealth.setGameSdkOperation(false);
        }
    }
}
