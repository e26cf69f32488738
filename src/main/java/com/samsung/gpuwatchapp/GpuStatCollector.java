/*
 * Samples one frame of GPU and system data on each collectFrame call, chooses which GPU context to
 * read, and sends the result to the frame recorder, the widgets and the render-stage manager, or
 * into a dump snapshot. startCollection switches to collection mode, where every recorder value is
 * flagged and widget output is skipped. takeSnapshot then collects one frame, turns the
 * render-stage counters into a Snapshot and leaves collection mode. scheduleNextSample drives the
 * timed sampling loop on the main handler and does nothing while collecting. selectedContextId and
 * contextId are shared by these methods and cleared when the context disappears.
 */
package com.samsung.gpuwatchapp;

import app.core.CounterSnapshot;
import app.core.Globals;
import app.core.MetricsSample;
import app.core.Sampler;
import app.socket.NorteTixClient;
import app.stats.FrameEntry;
import app.stats.Snapshot;

import nortetix.recording.FrameRecorder;

import app.gpu.dynamictype.DynamicValue;

/**
 * Collects widget samples and renders both widget output and dump snapshots.
 */
public final class GpuStatCollector {
    /**
     * Filled by collectFrame on each sample and read afterwards by buildFrameStats, the frame
     * recorder, seriesCache and the render-stage manager.
     */
    public final RenderStageSource renderStageSource = new RenderStageSource();
    public final Sampler sampler = new Sampler();
    /**
     * True from startCollection until takeSnapshot returns; while set, scheduleNextSample returns
     * at once and collectFrame skips widget and recorder output.
     */
    public boolean collecting = false;
    /**
     * True while a delayed sample is posted, so scheduleNextSample never queues a second one.
     */
    public boolean scheduled = false;
    /**
     * Set by setContextId and returned by getContextId; 0 means no selection. contextId below is
     * the context actually passed to the native read.
     */
    public long selectedContextId = 0;
    public long contextId = 0;

    /**
     * Convert render-stage counters into the public snapshot payload.
     */
    public static Snapshot buildFrameStats(RenderStageSource stageData) {
        // One FrameEntry is made per counter snapshot, so 3 snapshots give entries.length 3. Each
        // counter is picked by the ordinal of its NativeInfoReader$Counter constant, so the
        // counters array must follow that enum's order.
        Snapshot stats = new Snapshot();
        stats.pid = stageData.getPid();
        stats.contextHandle = stageData.getContextHandle();
        stats.entries = new FrameEntry[stageData.getCounterSnapshotCount()];
        for (int i = 0; i < stats.entries.length; ++i) {
            final CounterSnapshot info = stageData.getCounterSnapshot(i);
            stats.entries[i] = new FrameEntry();
            stats.entries[i].index = info.index;
            stats.entries[i].timestamp = info.timestamp;
            stats.entries[i].surfaceWidth = info.surfaceWidth;
            stats.entries[i].surfaceHeight = info.surfaceHeight;
            stats.entries[i].drawcallCount = info.counters[NativeInfoReader$Counter.DrawcallCount.ordinal()];
            stats.entries[i].vertexCount = info.counters[NativeInfoReader$Counter.VertexCount.ordinal()];
            stats.entries[i].primitiveCount = info.counters[NativeInfoReader$Counter.PrimitiveCount.ordinal()];
            stats.entries[i].allocTextureCount = info.counters[NativeInfoReader$Counter.AllocTextureCount.ordinal()];
            stats.entries[i].allocFramebufferCount = info.counters[NativeInfoReader$Counter.AllocFramebufferCount.ordinal()];
            stats.entries[i].allocProgramCount = info.counters[NativeInfoReader$Counter.AllocProgramCount.ordinal()];
            stats.entries[i].usedTextureCount = info.counters[NativeInfoReader$Counter.UsedTextureCount.ordinal()];
            stats.entries[i].usedFramebufferCount = info.counters[NativeInfoReader$Counter.UsedFramebufferCount.ordinal()];
            stats.entries[i].usedProgramCount = info.counters[NativeInfoReader$Counter.UsedProgramCount.ordinal()];
        }
        DynamicValue.resetPools();
        return stats;
    }

    /**
     * Start collecting data of the given package.
     */
    public void startCollection(String packageName) {
        // Set before the controller starts: its start ends by calling
        // Globals.collector.scheduleNextSample, which returns early while collecting is true.
        collecting = true;
        Globals.controller.start();
        Globals.gpuStatProcess.lockPackage(packageName);
    }

    /**
     * Collect the current frame and return it as a dump snapshot.
     */
    public Snapshot takeSnapshot() {
        // collectFrame runs while collecting is still true, so every recorder value is flagged and
        // widgets are left alone. The flag is cleared only after the snapshot is built.
        collectFrame();
        Snapshot result = buildFrameStats(renderStageSource);
        collecting = false;
        return result;
    }

    public long getContextId() {
        return selectedContextId;
    }

    public boolean isCollecting() {
        return collecting;
    }

    /**
     * With both ids cleared, the collectFrame below takes gpuStatProcess's active context, if any.
     */
    public void reset() {
        selectedContextId = 0;
        contextId = 0;
        collectFrame();
    }

    public final void collectFrame() {
        // Runs first, so a selectedContextId that is no longer alive is dropped before a context is
        // chosen.
        refreshAliveContexts();

        if (collecting) {
            Globals.frameRecorder.setAllFlagged(true);
        } else {
            Globals.frameRecorder.setAllFlagged(false);

            NorteTixClient watchClient = Globals.socketClient;
            if (watchClient.isConnected()) {
                watchClient.flagSelectedValues();
            } else {
                Globals.widgets.setAllFocused();
            }
        }
        // selectedContextId wins, then the gpuStatProcess context. If both are 0, contextId keeps its
        // previous value.
        long nextContextId = selectedContextId;
        // Short-circuit: the active context is asked for only when selectedContextId is 0.
        // Example: selected 0 and active 42 give contextId 42; selected 7 gives 7 without the
        // query.
        if (nextContextId != 0 || (nextContextId = Globals.gpuStatProcess.getActiveContextId()) != 0) {
            contextId = nextContextId;
        }

        FrameRecorder recorder = Globals.frameRecorder;
        // Each reading is taken only when a flagged value shows it: the first four choose the
        // native reads (frame counters, GPU memory, GPU load, CPU load), the last five the sampler's.
        boolean noFrameTime = !recorder.isFrameCountingNeeded();
        boolean readGpuMemory = recorder.isGpuMemoryEnabled();
        boolean readGpuLoad = recorder.isGpuLoadEnabled();
        boolean readCpuLoad = recorder.isCpuLoadEnabled();
        boolean linearPredictedTemperature = recorder.isLinearPredictedTemperatureFlagged();
        boolean processPss = recorder.isProcessPssFlagged();
        boolean systemFreeMemory = recorder.isSystemFreeMemoryFlagged();
        boolean predictedTemperature = recorder.isPredictedTemperatureFlagged();
        boolean thermalScenario = recorder.isThermalScenarioFlagged();

        renderStageSource.update(Globals.gpuStatProcess.getUid(), contextId, noFrameTime, readGpuMemory,
                readGpuLoad, readCpuLoad);

        MetricsSample sample = sampler.takeSample(renderStageSource.getPid(), linearPredictedTemperature,
                processPss, systemFreeMemory, predictedTemperature, thermalScenario);
        // With no context found, both ids drop to 0, so the next sample falls back to the active
        // context again.
        if (!renderStageSource.hasContext()) {
            selectedContextId = 0;
            contextId = 0;
        }
        // Called after the reset above, so seriesCache sees 0 when no context exists.
        Globals.seriesCache.setContextId(contextId);

        Globals.frameRecorder.update(renderStageSource, sample);
        // Skipped entirely while the socket client is connected or stopping; during collection only
        // the chart data is fed.
        if (!Globals.socketClient.stopIfRequested()) {
            if (!collecting) {
                Globals.widgets.updateAllWidgets();
                Globals.frameRecorder.writeRecordedFrames();
                Globals.renderStageManager.onPidChanged(renderStageSource.getPid());
            }
        }
        DynamicValue.resetPools();
    }

    /**
     * The posted task samples, clears scheduled and calls this method again, so a sample follows
     * every getUpdateInterval() while the controller runs. scheduled must be cleared before the
     * recursive call, or that call would return at once. The loop ends when the controller stops
     * or collection starts.
     */
    public void scheduleNextSample() {
        if (scheduled || collecting) {
            return;
        }
        // Stays false when the controller is not running, so a later call can start the loop.
        scheduled = Globals.controller.isRunning();
        if (scheduled) {
            Globals.mainHandler.postDelayed(() -> {
                collectFrame();
                scheduled = false;
                scheduleNextSample();
            }, Globals.settings.getUpdateInterval());
        }
    }

    public void setContextId(long contextId) {
        this.selectedContextId = contextId;
    }

    /**
     * Linear scan over the native list. An empty list clears any non-zero selection.
     */
    public final void refreshAliveContexts() {
        final long[] aliveIds = JniGfxGrab.nGetAliveContextIds();
        // An id absent from the native alive list resets selectedContextId to 0.
        if (selectedContextId != 0) {
            boolean found = false;
            for (long id : aliveIds) {
                if (id == selectedContextId) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                selectedContextId = 0;
            }
        }
        // The alive list is passed on every call, even when nothing is selected.
        Globals.seriesCache.setAliveContextIds(aliveIds);
    }
}
