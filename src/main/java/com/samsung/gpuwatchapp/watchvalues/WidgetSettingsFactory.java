package com.samsung.gpuwatchapp.watchvalues;

/**
 * Namespace of the default widget ids. nortetix.recording.WidgetLayoutBuilder builds the widgets.
 */
public final class WidgetSettingsFactory
{
    /**
     * The default widgets, in the order WidgetLayoutBuilder.buildDefaultLayout adds them.
     */
    public enum WidgetId
    {
        ContextInfo,
        ContextInfoNoThermalScenario,
        FPSsurface,
        Fps,
        Memory,
        Temperature,
        GpuMemory,
        CpuGpuLoad,
        CpuGpuLoadNormalized,
        GpuShaderLoad,
        GpuShaderLoadNormalized,
        GpuFreq,
        DrawcallCount,
        AllocTextureCount,
        UsedTextureCount,
        BlobSize
    }
}
