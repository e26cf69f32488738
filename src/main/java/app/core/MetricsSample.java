package app.core;

import app.gpu.dynamictype.DynamicValue;

/**
 * The readings one Sampler.takeSample call took. Each is -1 (or null) when it was not asked
 * for or the device does not report it; such values show as "N.A". The getters hand out pooled
 * values, valid until the next DynamicValue.resetPools().
 */
public final class MetricsSample {
    /**
     * Surface temperature extrapolated linearly from its recent readings, in degrees Celsius.
     */
    public float  linearPredictedTemperature = -1.0f;
    /**
     * Surface temperature as the device's skin sensor reports it, in degrees Celsius.
     */
    public float  predictedTemperature       = -1.0f;
    /**
     * Proportional set size of the target process, in bytes.
     */
    public long   processPss                 = -1L;
    public long   availableMemory            = -1L;
    public long   totalMemory                = -1L;
    /**
     * The device's thermal status, by name.
     */
    public String thermalStatus              = null;

    public DynamicValue getLinearPredictedTemperature() {
        return DynamicValue.fromFloat(linearPredictedTemperature);
    }

    public DynamicValue getPredictedTemperature() {
        return DynamicValue.fromFloat(predictedTemperature);
    }

    public DynamicValue getProcessPss() {
        return DynamicValue.fromLong(processPss);
    }

    public DynamicValue getAvailableMemory() {
        return DynamicValue.fromLong(availableMemory);
    }

    /**
     * In bytes, as a float: the scale of the free-memory graph.
     */
    public float getTotalMemory() {
        return totalMemory;
    }

    public DynamicValue getThermalStatus() {
        return DynamicValue.fromString(thermalStatus);
    }
}
