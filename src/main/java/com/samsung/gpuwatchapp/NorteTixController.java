/*
 * Holds the on/off state of monitoring and the overlay flags. It starts or stops the native
 * samplers, the gpustat launcher process, the service and the render-stage feature together. start
 * and stop are guarded by running, so repeated calls do nothing; start ends by scheduling sampling
 * on Globals.collector, and stop undoes the native and service steps. Each flag setter calls
 * updateOverlayState, which combines hudMode, overlayVisible and shouldRun. Rotation and layout
 * direction come from the default display and configuration, at construction and on reinitialize.
 */
package com.samsung.gpuwatchapp;

import app.core.Globals;
import app.core.SystemProps;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

import logging.Logger;

/**
 * Central runtime controller for app state.
 *
 * Keeps application state.
 */
public final class NorteTixController {
    /**
     * Launched by start and destroyed by stop; stays null when exec fails.
     */
    public Process gpustatProcess = null;
    public int rotation;
    public boolean running = false;
    public boolean overlayVisible = true;
    public boolean graphVisible = true;
    /**
     * Set true by start and resumeSampling, false by pauseSampling; while true, shouldRun returns
     * false.
     */
    public boolean sampling = true;
    public boolean hudMode = false;
    public boolean rtl = false;
    /**
     * Records whether nInitGpuStat succeeded, so init runs at most once until stop destroys it. A
     * failed init is tried again on the next start.
     */
    public boolean gpuStatStarted = false;

    public final Display display;

    public NorteTixController() {
        // Must be assigned before updateLayoutAndRotation, which reads it. An application context
        // has no display of its own, so the default one is taken.
        display = ((DisplayManager) Globals.appContext.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY);
        updateLayoutAndRotation();
    }

    public final void updateLayoutAndRotation() {
        Configuration config = Globals.resources.getConfiguration();
        rtl = config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        rotation = display.getRotation();
    }

    public final void updateOverlayState() {
        // A running HUD mode locks the widgets. Otherwise interactivity follows shouldRun, and the
        // second argument is true when the overlay is hidden.
        if (running && hudMode) {
            Globals.widgets.lockWidgets();
        } else {
            Globals.widgets.setInteractive(shouldRun(), !overlayVisible);
        }
    }

    public void startIfInHouse() {
        // Outside the InHouse feature mode this method does nothing.
        if (Globals.settings.getFeatureMode() == GeneralSettingsManager$FeatureMode.InHouse) {
            start();
            Service.start();
            Globals.socketClient.connect();
            Globals.notification.update();
            updateOverlayState();
        }
    }

    public final void stop() {
        if (!running) {
            return;
        }
        // Only a live process is destroyed; one that already exited stays referenced until the
        // next start replaces it.
        if (gpustatProcess != null && gpustatProcess.isAlive()) {
            gpustatProcess.destroy();
            gpustatProcess = null;
        }
        running = false;
        Globals.dvfsController.setActive(false);
        Globals.widgets.stopRecordingIfActive();
        updateOverlayState();
        SystemProps.setStatusEnabled(false);
        JniSysInfo.nStop();
        // The native stat object is destroyed only when its init succeeded.
        if (gpuStatStarted) {
            gpuStatStarted = false;
            JniGpuStat.nDestoryGpuStat();
        }
        Globals.gpuStatProcess.unregisterWatcher();
        Globals.renderStageManager.disable();
        Service.stop();
        Globals.activityHolder.notifyStateChanged();
    }

    public void start() {
        if (running) {
            return;
        }
        // An exec failure is only logged; start goes on without the launcher and still marks
        // itself running.
        try {
            gpustatProcess = Runtime.getRuntime().exec("/system/bin/gpustat_launcher");
        } catch (IOException e) {
            Logger.logException(e);
        }
        running = true;
        sampling = true;
        Service.start();
        JniGfxGrab.nStart();
        JniSysInfo.nStart();
        Globals.gpuStatProcess.registerWatcher();
        SystemProps.setStatusEnabled(true);
        if (!gpuStatStarted) {
            gpuStatStarted = JniGpuStat.nInitGpuStat();
        }
        updateOverlayState();
        if (Globals.widgets.hasRenderStageWidget()) {
            Globals.renderStageManager.enable();
        }
        Globals.collector.scheduleNextSample();
        Globals.activityHolder.notifyStateChanged();
    }

    public void setRunning(boolean value) {
        if (value) {
            start();
        } else {
            stop();
        }
    }

    public float getRefreshRate() {
        return display.getRefreshRate();
    }

    public int getRotation() {
        return rotation;
    }

    public void restoreRunningState() {
        // The status property, which start sets and stop clears, decides between start and stop.
        setRunning(SystemProps.isStatusEnabled());
    }

    public boolean isGpuStatStarted() {
        return gpuStatStarted;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isRtl() {
        return rtl;
    }

    public boolean isOverlayVisible() {
        return overlayVisible;
    }

    public boolean isGraphVisible() {
        return graphVisible;
    }

    public final boolean shouldRun() {
        // Example: running and graphVisible true, sampling false, not collecting and no socket
        // connection give true. Any one of sampling, collecting or a connection gives false.
        boolean blocked = sampling || Globals.collector.isCollecting() || Globals.socketClient.isConnected();
        return running && graphVisible && !blocked;
    }

    public void reinitialize() {
        updateLayoutAndRotation();
        Globals.overlayWindows.reset();
        Globals.sampler.reload();
        Globals.notification.update();
        Globals.widgets.onUpdate();
    }

    public void pauseSampling() {
        sampling = false;
        updateOverlayState();
    }

    public void stopFromUi() {
        Globals.widgets.setInteractive(false, false);
        stop();
    }

    public void setHudMode(boolean enabled) {
        hudMode = enabled;
        updateOverlayState();
    }

    public void resumeSampling() {
        sampling = true;
        updateOverlayState();
    }

    public void toggleOverlay() {
        // While a render-stage widget exists, the toggle is refused with a toast and
        // overlayVisible is unchanged.
        if (!Globals.widgets.hasRenderStageWidget()) {
            overlayVisible = !overlayVisible;
            updateOverlayState();
            int message = overlayVisible ? R.string.overlay_enabled : R.string.overlay_disabled;
            Toast.makeText(Globals.appContext, message, Toast.LENGTH_SHORT).show();
            Globals.notification.update();
            return;
        }
        Toast.makeText(Globals.appContext, R.string.cannot_enable_overlay_with_render_stage_view, Toast.LENGTH_SHORT).show();
    }

    public void toggleGraph() {
        graphVisible = !graphVisible;
        updateOverlayState();
        Globals.notification.update();
    }
}
