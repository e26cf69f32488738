package com.samsung.gpuwatchapp;

import app.core.Globals;

import app.settings.screens.WidgetStagePreviewCategory;

import com.samsung.gpuwatchapp.renderstages.RenderStageData$GpuType;

import logging.Logger;

import renderdata.RenderStageDataBuilder;
import renderstage.RenderStageDataHolder;

/**
 * Fetches render stage data via JniGpuStat and passes it to the widgets.
 */
public final class RenderStageManager {

    /**
     * Shared buffer read by RenderStageDataBuilder after each successful nGetRenderStageData call.
     */
    public final GpuVendorReader parcelReader = new GpuVendorReader();
    /**
     * Last pid that data was requested for; 0 means none yet.
     */
    public int pid = 0;
    public boolean enabled = false;
    public RenderStageData$GpuType gpuType = RenderStageData$GpuType.Unknown;
    public final WidgetStagePreviewCategory stageHelper = new WidgetStagePreviewCategory();

    public static boolean isAvailable() {
        return true;
    }

    /**
     * Uses its own reader, so the shared parcelReader buffer is left untouched. Any vendor code
     * other than 1, 2 or 3 maps to Unknown.
     */
    public final RenderStageData$GpuType detectGpuType() {
        GpuVendorReader reader = new GpuVendorReader();
        JniSysInfo.nGetGpuVendor(reader.getHandle());
        switch (reader.readInt()) {
            case 1: return RenderStageData$GpuType.Adreno;
            case 2: return RenderStageData$GpuType.Mali;
            case 3: return RenderStageData$GpuType.Amd;
            default: return RenderStageData$GpuType.Unknown;
        }
    }

    /**
     * Returns null when the native call fails or the data holds no stages.
     */
    public final RenderStageDataHolder fetchRenderStageData() {
        if (JniGpuStat.nGetRenderStageData(Globals.gpuStatProcess.getPackageName(), pid, parcelReader.getHandle())) {
            Logger.log("Test RenderStageData received");
            RenderStageDataBuilder builder = new RenderStageDataBuilder(parcelReader, gpuType);
            if (builder.stages.length > 0) {
                return new RenderStageDataHolder(builder);
            }
        }
        return null;
    }

    /**
     * gpuType is only detected after enabling succeeds. A failure leaves enabled false, so the
     * next call tries again.
     */
    public void enable() {
        if (!enabled) {
            if (!JniGpuStat.nEnableRenderStage()) {
                Logger.log("Fail to enable render stage");
            } else {
                enabled = true;
                gpuType = detectGpuType();
            }
        }
    }

    public void disable() {
        if (enabled) {
            enabled = false;
            JniGpuStat.nDisableRenderStage();
        }
    }

    public boolean submitRenderStageData() {
        RenderStageDataHolder holder = fetchRenderStageData();
        if (holder != null) {
            return Globals.widgets.renderStageFrame(holder);
        }
        return false;
    }

    /**
     * Pid 0 and a repeat of the current pid are ignored, so data is fetched at most once per pid.
     * pid is set first because fetchRenderStageData reads it.
     */
    public void onPidChanged(int newPid) {
        if (enabled && newPid != 0 && pid != newPid) {
            pid = newPid;
            Logger.log("Test get RenderStageData");
            // Clears the widgets when nothing could be shown, so stale stages are not left on
            // screen.
            if (!submitRenderStageData()) {
                Globals.widgets.renderStageFrame(null);
            }
        }
    }
}
