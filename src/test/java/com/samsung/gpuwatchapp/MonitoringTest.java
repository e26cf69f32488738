package com.samsung.gpuwatchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.core.Globals;
import app.core.CounterSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Foreground tracking, then the rules that monitoring rests on: the parcel read order, the context
 * choice, locked packages, the service's start and stop flags.
 */
@RunWith(RobolectricTestRunner.class)
public final class MonitoringTest {
    static final String VIEWER     = "com.example.viewer";
    static final String OTHER      = "com.example.other";
    static final int    GAME_UID   = AppDriver.GAME_UID;
    static final int    VIEWER_UID = 10124;
    static final int    OTHER_UID  = 10125;

    @Before
    public void newProcess() {
        AppDriver.newProcess();
    }

    /**
     * One update interval passes; the stand-in's readings follow the real clock, so a little of it
     * passes too.
     */
    static void nextInterval() throws InterruptedException {
        Thread.sleep(60);
        AppDriver.idle(Globals.settings.getUpdateInterval());
    }

    @Test
    public void readingsFollowTheForegroundAppButNotAViewerThatOpenedADump() throws Exception {
        AppDriver.install(VIEWER, VIEWER_UID);
        AppDriver.install(OTHER, OTHER_UID);
        AppDriver.monitoringOn();
        var contextInfo = Globals.frameRecorder.contextInfoStats.contextInfo;

        AppDriver.gameToFront();
        nextInterval();
        assertEquals(GAME_UID, Globals.gpuStatProcess.getUid());
        String game = RenderStageSource.formatHandleWithMode(JniGfxGrab.nGetActiveContextId(GAME_UID));
        assertEquals(game, contextInfo.format());
        assertTrue(Globals.collector.renderStageSource.getCounterSnapshotCount() > 0);

        // The viewer opened a dump of the app's provider, then comes to the front: the target
        // stays and the overlay hides.
        HtmlDumpProvider.handleOpenedFile(VIEWER);
        AppDriver.bringToFront(VIEWER);
        nextInterval();
        assertEquals(GAME_UID, Globals.gpuStatProcess.getUid());
        assertEquals(game, contextInfo.format());
        assertFalse(Globals.controller.shouldRun());

        // Once another app has come forward the viewer is an app like any other.
        AppDriver.bringToFront(OTHER);
        assertTrue(Globals.controller.shouldRun());
        AppDriver.bringToFront(VIEWER);
        assertEquals(VIEWER_UID, Globals.gpuStatProcess.getUid());
    }

    @Test
    public void renderStageSourceReadsTheParcelsInTheOrderTheDeviceWrites() throws Exception {
        // Running, so the gpustat loads and the normalizer are read as well.
        Globals.controller.setRunning(true);
        assertTrue(Globals.controller.isGpuStatStarted());
        JniGfxGrab.nEnableFor(GAME_UID);
        long handle = JniGfxGrab.nGetActiveContextId(GAME_UID);
        var source = new RenderStageSource();
        Thread.sleep(100);
        source.update(GAME_UID, handle, false, true, true, true);

        int count = source.getCounterSnapshotCount();
        assertTrue(count >= 2);
        assertEquals(" / Single Context", RenderStageSource.getContextModeSuffix());
        for (int i = 0; i < count; i++) {
            CounterSnapshot frame = source.getCounterSnapshot(i);
            if (i > 0) {
                assertEquals(source.getCounterSnapshot(i - 1).index + 1, frame.index);
                assertTrue(frame.timestamp > source.getCounterSnapshot(i - 1).timestamp);
            }
            assertTrue(frame.surfaceWidth > 0 && frame.surfaceHeight > 0 && frame.blobCacheSize > 0);
            int[] c = frame.counters;
            assertTrue(c[NativeInfoReader$Counter.DrawcallCount.ordinal()] > 0);
            assertTrue(c[NativeInfoReader$Counter.DrawcallCount.ordinal()] <= c[NativeInfoReader$Counter.PrimitiveCount.ordinal()]);
            assertTrue(c[NativeInfoReader$Counter.PrimitiveCount.ordinal()] <= c[NativeInfoReader$Counter.VertexCount.ordinal()]);
            assertTrue(c[NativeInfoReader$Counter.UsedTextureCount.ordinal()] <= c[NativeInfoReader$Counter.AllocTextureCount.ordinal()]);
        }
        // Total, surface, texture.
        assertTrue(source.surfaceMemory > 0 && source.textureMemory > 0);
        assertTrue(source.totalMemory >= source.surfaceMemory + source.textureMemory);
        // Frequency, maximum, limit (-1 = none), then loads in percent, each normalized one no higher.
        assertTrue(source.gpuFrequency > 0 && source.gpuFrequency <= source.gpuFrequencyMax);
        assertTrue(source.gpuFrequencyLimit == -1 || source.gpuFrequencyLimit > 0);
        float[][] loads = { { source.rawLoadA, source.scaledLoadA }, { source.rawLoadB, source.scaledLoadB },
                            { source.rawLoadC, source.scaledLoadC } };
        for (float[] load : loads) {
            assertTrue(load[0] >= 0 && load[0] <= 100 && load[1] >= 0 && load[1] <= load[0] + 0.01f);
        }
        assertTrue(source.getCpuCoreCount() >= 1);
        for (int i = 0; i < source.getCpuCoreCount(); i++) {
            var core = source.getCpuCoreLoad(i);
            // Where this machine reports them, frequencies may exceed the listed maximum.
            assertTrue(core.load >= 0 && core.load <= 100 && core.loadNormalized >= 0);
            assertTrue(core.frequency > 0 && core.frequencyMax > 0);
            assertTrue(core.frequencyLimit == -1 || core.frequencyLimit > 0);
        }

        // The next read goes on from the last frame.
        int lastId = source.getLastCounterSnapshot().index;
        source.update(GAME_UID, handle, false, false, false, false);
        assertEquals(lastId + 1, source.getCounterSnapshot(0).index);

        // Without a context and with nothing asked for, every reading is marked as not taken.
        source.update(GAME_UID, 0, true, false, false, false);
        assertEquals(0, source.getCounterSnapshotCount());
        assertEquals(0, source.getCpuCoreCount());
        assertEquals(-1, source.totalMemory);
        assertEquals(-1, source.gpuFrequency);
        assertEquals(-1f, source.rawLoadA, 0f);
        JniGfxGrab.nDisableFor(GAME_UID);
    }

    @Test
    public void collectFrameTakesTheChosenContextWhileAliveElseTheTargetsActiveOne() throws Exception {
        AppDriver.monitoringOn();
        AppDriver.gameToFront();
        var collector = Globals.collector;
        long active = JniGfxGrab.nGetActiveContextId(GAME_UID);
        assertEquals(active, collector.contextId);

        // Another context on the device, chosen in the context selector.
        JniGfxGrab.nEnableFor(OTHER_UID);
        long other = JniGfxGrab.nGetActiveContextId(OTHER_UID);
        collector.setContextId(other);
        collector.collectFrame();
        assertEquals(other, collector.renderStageSource.getContextHandle());

        // The chosen context is gone: back to the target's.
        JniGfxGrab.nDisableFor(OTHER_UID);
        collector.collectFrame();
        assertEquals(0, collector.getContextId());
        assertEquals(active, collector.renderStageSource.getContextHandle());

        // The target reports no context for a while: the last one is kept.
        JniGfxGrab.nDisableFor(GAME_UID);
        collector.collectFrame();
        assertEquals(active, collector.renderStageSource.getContextHandle());
    }

    @Test
    public void aLockedPackageKeepsTheTargetUntilMonitoringIsSwitchedOff() throws Exception {
        AppDriver.install(AppDriver.GAME, GAME_UID);
        AppDriver.install(OTHER, OTHER_UID);
        var watchers = Globals.controller;
        AppDriver.monitoringOn();

        // A tester session locks its package; switching monitoring off drops the lock.
        Globals.gpuStatProcess.lockPackage(AppDriver.GAME);
        AppDriver.bringToFront(OTHER);
        assertEquals(GAME_UID, Globals.gpuStatProcess.getUid());
        watchers.setRunning(false);
        watchers.setRunning(true);
        AppDriver.bringToFront(OTHER);
        assertEquals(OTHER_UID, Globals.gpuStatProcess.getUid());
    }

    @Test
    public void serviceHonoursAStopAskedBeforeItsCreationAndSkipsAStartWhileActive() {
        var app = shadowOf(AppDriver.app());
        // Asked to stop before Android has created it: it stops itself in onCreate.
        Globals.controller.setRunning(true);
        Service.stop();
        assertNull(app.getNextStoppedService());
        var early = AppDriver.startRequestedService();
        assertTrue(shadowOf(early.get()).isStoppedBySelf());
        assertFalse(Service.started || Service.stopPending);
        early.destroy();

        // A start after such a stop request cancels it.
        Service.start();
        Service.stop();
        Service.start();
        var service = AppDriver.startRequestedService();
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(Service.active);

        // While active a start asks Android for nothing; a stop asks it to stop the service.
        app.clearStartedServices();
        Service.start();
        assertNull(app.getNextStartedService());
        Service.stop();
        assertTrue(Service.stopping);
        assertEquals(Service.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }
}
