package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.PowerManager;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Locale;

/**
 * Samples the target's memory and the device's temperature and thermal state for each frame of
 * the collector, on the thread that calls it (the main thread). Only the readings asked for are
 * taken; a reading the device does not offer stays unavailable.
 */
public final class Sampler {
    public static final File     THERMAL_DIR = new File("/sys/class/thermal");
    /**
     * How far ahead the linear prediction looks, and how far back the readings it rests on go.
     */
    public static final long     PREDICTION_MS = 10_000L;
    /**
     * Names of PowerManager.THERMAL_STATUS_NONE .. THERMAL_STATUS_SHUTDOWN.
     */
    public static final String[] THERMAL_STATUS_NAMES = {
        "None", "Light", "Moderate", "Severe", "Critical", "Emergency", "Shutdown"
    };

    public final ActivityManager            activityManager = Globals.activityManager;
    public final PowerManager               powerManager    =
            (PowerManager) Globals.appContext.getSystemService(Context.POWER_SERVICE);
    public final ActivityManager.MemoryInfo memoryInfo      = new ActivityManager.MemoryInfo();
    /**
     * The temperature file of the surface (skin) thermal zone; null where there is none.
     */
    public File surfaceSensor = null;
    /**
     * Recent surface readings, oldest first, each {uptime ms, degrees Celsius}, over PREDICTION_MS.
     */
    public final ArrayDeque<double[]> history = new ArrayDeque<>();

    public Sampler() {
        reload();
    }

    /**
     * Looks for the surface thermal zone again.
     */
    public void reload() {
        surfaceSensor = findSurfaceSensor();
    }

    /**
     * Drops the readings of the previous target, so the prediction starts afresh.
     */
    public void reset() {
        history.clear();
    }

    /**
     * @param pid the target process; 0 when there is none
     */
    public MetricsSample takeSample(int pid, boolean linearPredictedTemperature, boolean processPss,
                                    boolean systemFreeMemory, boolean predictedTemperature,
                                    boolean thermalScenario) {
        final MetricsSample sample = new MetricsSample();

        if (linearPredictedTemperature || predictedTemperature) {
            final float temperature = readSurfaceTemperature();
            if (temperature != -1.0f) {
                if (predictedTemperature) {
                    sample.predictedTemperature = temperature;
                }
                if (linearPredictedTemperature) {
                    sample.linearPredictedTemperature = predict(SystemClock.uptimeMillis(), temperature);
                }
            }
        }
        if (processPss && pid != 0) {
            sample.processPss = readPss(pid);
        }
        if (systemFreeMemory) {
            activityManager.getMemoryInfo(memoryInfo);
            sample.availableMemory = memoryInfo.availMem;
            sample.totalMemory     = memoryInfo.totalMem;
        }
        if (thermalScenario) {
            final int status = powerManager.getCurrentThermalStatus();
            if (status >= 0 && status < THERMAL_STATUS_NAMES.length) {
                sample.thermalStatus = THERMAL_STATUS_NAMES[status];
            }
        }
        return sample;
    }

    /**
     * Adds the reading to the history and extends the line from the oldest kept reading through
     * it by PREDICTION_MS. With no earlier reading the prediction is the reading itself.
     */
    public float predict(long now, float temperature) {
        history.addLast(new double[] { now, temperature });
        while (now - history.peekFirst()[0] > PREDICTION_MS) {
            history.removeFirst();
        }
        final double[] oldest  = history.peekFirst();
        final double   elapsed = now - oldest[0];
        if (elapsed <= 0) {
            return temperature;
        }
        return (float) (temperature + (temperature - oldest[1]) * PREDICTION_MS / elapsed);
    }

    /**
     * In bytes; -1 where the system does not report the process.
     */
    public long readPss(int pid) {
        final Debug.MemoryInfo[] infos = activityManager.getProcessMemoryInfo(new int[] { pid });
        if (infos == null || infos.length == 0 || infos[0] == null) {
            return -1L;
        }
        return infos[0].getTotalPss() * 1024L;
    }

    /**
     * In degrees Celsius; -1 without a surface zone or when it cannot be read.
     */
    public float readSurfaceTemperature() {
        if (surfaceSensor == null) {
            return -1.0f;
        }
        try {
            // The zones report millidegrees.
            return Long.parseLong(Files.readString(surfaceSensor.toPath()).trim()) / 1000.0f;
        }
        catch (IOException | NumberFormatException e) {
            return -1.0f;
        }
    }

    /**
     * The first thermal zone whose type names the skin or the surface.
     */
    public static File findSurfaceSensor() {
        final File[] zones = THERMAL_DIR.listFiles((dir, name) -> name.startsWith("thermal_zone"));
        if (zones == null) {
            return null;
        }
        Arrays.sort(zones);
        for (File zone : zones) {
            try {
                final String type = Files.readString(new File(zone, "type").toPath()).trim().toLowerCase(Locale.ROOT);
                if (type.contains("skin") || type.contains("surface")) {
                    return new File(zone, "temp");
                }
            }
            catch (IOException e) {
                // A zone without a readable type is passed over.
            }
        }
        return null;
    }
}
