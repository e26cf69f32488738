/*
 * Drives the overlay end to end under Robolectric: each test starts from a fresh process state,
 * switches monitoring on, brings a game to the front, and then reads the widgets that
 * `Globals.widgets` lays out in the overlay window. The helpers reach widgets by index (0 is the
 * context text widget, 1 the frame-rate graph, 2 the load graph), copy their bounds, and feed them
 * touch, rotation and clock ticks through `AppDriver.idle`. The layout tests compare bounds to
 * each other, so they hold for any screen size. The later tests call the formatting, metric and
 * histogram code directly with hand-built readings.
 */
package com.samsung.gpuwatchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.CpuCoreLoad;
import app.core.Globals;
import app.core.MetricsSample;
import app.gpu.dynamictype.DynamicValue;
import app.ui.geometry.Vec2;

import com.samsung.gpuwatchapp.ui.drawers.GraphView;
import com.samsung.gpuwatchapp.utils.strongdynamictype.StrongDynamicType.DataType;
import com.samsung.gpuwatchapp.ui.widgets.WidgetBase;
import com.samsung.gpuwatchapp.ui.widgets.WidgetGraph;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$Orientation;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$SizeType;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$WidgetType;
import com.samsung.gpuwatchapp.ui.widgets.managers.WidgetsManagerPositionResolver;
import com.samsung.gpuwatchapp.watchvalues.WatchValue.OutputMode;
import com.samsung.gpuwatchapp.watchvalues.WidgetSettingsFactory.WidgetId;

import config.WidgetConfig;

import cyvalor.CpuMetric;
import cyvalor.FrameHistogram;

import drawing.GraphSeries;

import nortetix.recording.WatchValueEntry;
import nortetix.recording.WidgetLayoutBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The overlay widgets: live readings, dragging and the layout kept across a restart, and the rules
 * they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public final class OverlayWidgetsTest {
    /**
     * One frame at 60 fps in nanoseconds: 1e9 / 16,666,667 is just under 60, which is why the
     * median below is checked against 60 with a 1e-3 tolerance.
     */
    private static final long FRAME_NS = 16_666_667L;

    @Before
    public void newProcess() {
        // Every test starts from fresh global state, so widgets, windows and settings from one
        // test never reach the next.
        AppDriver.newProcess();
    }

    /** Monitoring switched on from the app, then a game comes to the front: the overlay shows. */
    private static ServiceController<Service> startWithGame() throws Exception {
        // The order matters: monitoring must be on before the game comes to the front, and the 100
        // ms idle lets the posted overlay work run before the caller reads any window or bounds.
        var service = AppDriver.monitoringOn();
        AppDriver.gameToFront();
        AppDriver.idle(100);
        return service;
    }

    private static List<View> windows() {
        // The shadow window manager lists every view added as a window, which is how the overlay
        // manager and each widget's touch window are found.
        ShadowWindowManagerImpl wm = Shadow.extract(Globals.overlayWindows.windowManager);
        return wm.getViews();
    }

    private static WidgetBase widget(int i) {
        // Index order follows the manager's list; the first test pins 0 as the left text widget, 1
        // as the centred frame-rate graph and 2 as the right-hand load graph.
        return Globals.widgets.widgets.get(i).widget;
    }

    private static RectF bounds(int i) {
        // A copy, so a value taken before a drag or rotation keeps the old rectangle while the
        // widget's live bounds change.
        return new RectF(widget(i).getSettings().bounds);
    }

    private static List<String> texts(View view, List<String> out) {
        // Collects every TextView's text depth first, so two snapshots of the same view tree line
        // up entry by entry.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The number of points of each graph's series. */
    private static List<Integer> seriesCounts() {
        var counts = new ArrayList<Integer>();
        // Only indexes 1 and 2 are graph widgets; index 0 is the text widget and would fail the
        // cast.
        for (int i = 1; i < 3; i++) {
            for (GraphView graph : ((WidgetGraph) widget(i)).graphViews) {
                counts.add(((GraphSeries) graph.seriesProvider.get()).count);
            }
        }
        return counts;
    }

    private static void assertNoOverlap() {
        // Each unordered pair is checked once. RectF.intersects needs strictly positive overlap,
        // so widgets snapped flush against each other, sharing an edge, still pass.
        for (int i = 0; i < Globals.widgets.widgets.size(); i++) {
            for (int j = i + 1; j < Globals.widgets.widgets.size(); j++) {
                assertFalse(i + " overlaps " + j, RectF.intersects(bounds(i), bounds(j)));
            }
        }
    }

    /** A finger drags the widget by (dx, dy): the events reach its touch window in window coordinates. */
    private static void drag(WidgetBase widget, float dx, float dy) {
        // The drag starts at the widget's centre in screen coordinates. The bounds are read once,
        // before any move, so the live rectangle changing during the drag does not affect the
        // path.
        var start = widget.getSettings().bounds;
        float x = start.centerX(), y = start.centerY();
        long down = SystemClock.uptimeMillis();
        touch(widget, down, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves, each step k at k/10 of the offset, 16 ms apart: for dy = 150 the finger
        // passes y + 15, y + 30, ... up to y + 150.
        for (int step = 1; step <= 10; step++) {
            AppDriver.idle(16);
            touch(widget, down, MotionEvent.ACTION_MOVE, x + dx * step / 10, y + dy * step / 10);
        }
        touch(widget, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        // The 300 ms idle after the release lets the drop handling run, so callers read the final,
        // snapped bounds.
        AppDriver.idle(300);
    }

    private static void touch(WidgetBase widget, long down, int action, float rawX, float rawY) {
        // The event is built with screen coordinates and then shifted by the touch window's
        // top-left. For a window at (100, 200), a touch at (150, 260) arrives at (50, 60), as a
        // real window would receive it.
        var window = widget.touchCatcher.bounds;
        var event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, rawX, rawY, 0);
        event.offsetLocation(-window.left, -window.top);
        widget.touchCatcher.dispatchTouchEvent(event);
        // The obtained event goes back to the MotionEvent pool once it has been dispatched.
        event.recycle();
    }

    /** The screen turns: the display takes the qualifiers, the overlay window is resized and told. */
    private static void rotate(String qualifiers) {
        // The resize must reach the view root before the configuration change is dispatched, so
        // the manager relayouts against the turned screen size.
        RuntimeEnvironment.setQualifiers(qualifiers);
        ShadowViewRootImpl root = Shadow.extract(Globals.widgets.getViewRootImpl());
        root.callDispatchResized();
        Globals.widgets.dispatchConfigurationChanged(AppDriver.app().getResources().getConfiguration());
        AppDriver.idle(100);
    }

    @Test
    public void monitoringShowsLiveWidgetsFromItsForegroundServiceUntilSwitchedOff() throws Exception {
        var service = startWithGame();
        // Foreground notification id 1 shows that the service was promoted to the foreground
        // before the widgets appeared.
        assertEquals(1, shadowOf(service.get()).getLastForegroundNotificationId());
        var manager = Globals.widgets;
        var screen = Globals.overlayWindows.getSize();
        assertTrue(windows().contains(manager));
        // Context info on the left, the frame rate in the centre, CPU and GPU load on the right.
        assertEquals(3, manager.widgets.size());
        assertEquals(0, bounds(0).left, 0);
        assertEquals(screen.getWidth() / 2f, bounds(1).centerX(), 1);
        assertEquals(screen.getWidth(), bounds(2).right, 0);
        for (var entry : manager.widgets) {
            assertTrue(entry.widget.getParent() == manager && entry.widget.isShown());
            assertTrue(entry.widget.getWidth() > 0 && entry.widget.getHeight() > 0);
            assertEquals(entry.widget.getX(), entry.widget.getSettings().bounds.left, 0);
        }
        assertEquals(WidgetSettings$WidgetType.Text, widget(0).getSettings().type);
        var load = (WidgetGraph) widget(2);

        // The texts and series lengths are snapshotted before one interval passes; afterwards the
        // texts must differ and every graph series must have gained points.
        var texts = texts(manager, new ArrayList<>());
        var counts = seriesCounts();
        nextInterval(300);
        assertNotEquals(texts, texts(manager, new ArrayList<>()));
        var grown = seriesCounts();
        for (int k = 0; k < counts.size(); k++) {
            assertTrue(grown.get(k) > counts.get(k));
        }
        // The rows show the metrics' current readings.
        for (int i = 0; i < load.valueViews.size(); i++) {
            var entry = load.getSettings().items.get(i).entry;
            assertTrue(entry.isValid());
            assertEquals(entry.formatValue(), load.valueViews.get(i).getText().toString());
        }

        // Switching off must stop the service. Afterwards one interval is let through first,
        // because a sample posted earlier still runs; the value read after it must then stay the
        // same over two more intervals.
        Globals.controller.setRunning(false);
        var stopped = shadowOf(AppDriver.app()).getNextStoppedService();
        assertEquals(Service.class.getName(), stopped.getComponent().getClassName());
        // The sample already posted still runs; none follows it.
        WatchValueEntry gpuLoad = Globals.frameRecorder.gpuStats.gpuLoad;
        nextInterval(60);
        float last = gpuLoad.getFloatValue();
        nextInterval(60);
        nextInterval(60);
        assertEquals(last, gpuLoad.getFloatValue(), 0);
    }

    /**
     * One update interval passes; the stand-in's readings follow the real clock, so some of it
     * passes too.
     */
    private static void nextInterval(long realMillis) throws InterruptedException {
        // The real sleep lets the readings' own clock advance. The looper is then idled by the
        // configured update interval so exactly one scheduled update runs.
        Thread.sleep(realMillis);
        AppDriver.idle(Globals.settings.getUpdateInterval());
    }

    @Test
    public void draggedWidgetsSnapDoNotOverlapAndKeepTheirLayoutAcrossARestart() throws Exception {
        var service = startWithGame();
        var fps = widget(1);
        // Widgets start locked: the notification's unlock action makes them touchable windows.
        assertFalse(windows().contains(fps.touchCatcher));
        // The intent goes straight to onStartCommand with start id 2; its "lock_widgets" action
        // toggles the lock, and here turns it off.
        service.get().onStartCommand(new Intent(AppDriver.app(), Service.class).setAction("lock_widgets"), 0, 2);
        AppDriver.idle(100);
        assertTrue(windows().contains(fps.touchCatcher));

        var start = bounds(1);
        drag(fps, 0, 150);
        // A straight vertical drag of 150 px must move the widget by exactly that. The view's Y
        // and its touch window bounds must follow the settings, or later touches would miss the
        // widget.
        assertEquals(start.left, bounds(1).left, 0);
        assertEquals(start.top + 150, bounds(1).top, 0);
        assertEquals(bounds(1).top, fps.getY(), 0);
        assertEquals(bounds(1), fps.touchCatcher.bounds);

        // Dropped onto the load widget: kept clear of it, flush against its edge.
        var load = bounds(2);
        // The offset (100, -140) drops the frame-rate widget partly over the load widget; the drop
        // is resolved to the load widget's left edge, directly under its bottom.
        drag(fps, 100, -140);
        assertNoOverlap();
        assertEquals(load.left, bounds(1).left, 0);
        assertEquals(load.bottom, bounds(1).top, 0);

        // Dropped a few pixels off the context widget's corner: snaps to it.
        var text = bounds(0);
        // The offset is chosen so the widget's top-left lands 5 px right of and 5 px below the
        // text widget's bottom-right corner; the snap pulls it onto that corner exactly.
        drag(fps, text.right + 5 - bounds(1).left, text.bottom + 5 - bounds(1).top);
        assertEquals(text.right, bounds(1).left, 0);
        assertEquals(text.bottom, bounds(1).top, 0);
        assertNoOverlap();

        // A text widget from the presets is full width.
        Globals.widgets.addWidgetFromTemplate(Globals.widgets.templates.get(WidgetId.Memory), WidgetSettings$WidgetType.Text);
        AppDriver.idle(300);
        // The snapshot is taken after the new widget has had 300 ms to be laid out, so its width
        // and bounds are in the saved description.
        var saved = describeWidgets();

        // The process ends: its overlay goes; the new one starts from App.onCreate over the same
        // preferences, with fresh statics.
        Globals.controller.setRunning(false);
        service.destroy();
        AppDriver.newProcess();
        // The builder's static order counter is set back to zero before App.onCreate builds the
        // widgets again from the saved preferences, so the second process builds them in the same
        // order as the first.
        WidgetLayoutBuilder.nextWidgetOrder = 0;
        ((App) AppDriver.app()).onCreate();
        startWithGame();

        // Comparing one string per widget gives a readable difference if any id, size, bound,
        // width or value colour is lost on the restart.
        assertEquals(saved, describeWidgets());
        assertTrue(windows().contains(Globals.widgets));
    }

    private static List<String> describeWidgets() {
        var out = new ArrayList<String>();
        for (var entry : Globals.widgets.widgets) {
            // Each line packs the saved config with the widget's measured width, followed by each
            // value's sequence and colour, so order and colour changes both show.
            var c = entry.getConfig();
            var line = new StringBuilder(c.id + " " + c.type + " " + c.size + " " + c.fullWidth + " " + c.title
                    + " " + c.tableVisible + " " + c.bounds + " " + entry.widget.getWidth());
            for (var item : c.items) {
                line.append(" ").append(item.entry.getSequence()).append("/").append(item.color);
            }
            out.add(line.toString());
        }
        return out;
    }

    @Test
    public void widgetSizesFollowTheOrientation() throws Exception {
        var config = new WidgetConfig();
        config.size = WidgetSettings$SizeType.Small;
        // The landscape fractions are the portrait ones with the width times 0.45 and the height
        // divided by 0.45: 0.25 becomes 0.1125 and 0.08 becomes about 0.1778; the full-width Big
        // case follows the same rule, 1 to 0.45 and 0.15 to 0.3333.
        assertSize(0.25f, 0.08f, config.sizeFor(WidgetSettings$Orientation.Portrait));
        assertSize(0.1125f, 0.1778f, config.sizeFor(WidgetSettings$Orientation.Landscape));
        config.size = WidgetSettings$SizeType.Big;
        config.fullWidth = true;
        assertSize(1f, 0.15f, config.sizeFor(WidgetSettings$Orientation.Portrait));
        assertSize(0.45f, 0.3333f, config.sizeFor(WidgetSettings$Orientation.Landscape));

        startWithGame();
        assertSizes(WidgetSettings$Orientation.Portrait);
        var portrait = bounds(2);
        // After turning to landscape the load widget must still end at the right screen edge, and
        // the resized widgets must not overlap.
        rotate("+land");
        assertTrue(!Globals.overlayWindows.isPortrait());
        assertSizes(WidgetSettings$Orientation.Landscape);
        assertEquals(Globals.overlayWindows.getSize().getWidth(), bounds(2).right, 0);
        assertNoOverlap();
        rotate("+port");
        assertSizes(WidgetSettings$Orientation.Portrait);
        // Turning back must restore the exact portrait rectangle, not one rescaled twice.
        assertEquals(portrait, bounds(2));
        // A half turn keeps the width along the same axis: nothing is rescaled or moved.
        shadowOf(Globals.controller.display).setRotation(Surface.ROTATION_180);
        Globals.widgets.dispatchConfigurationChanged(AppDriver.app().getResources().getConfiguration());
        AppDriver.idle(100);
        assertEquals(portrait, bounds(2));
    }

    private static void assertSize(float x, float y, Vec2 size) {
        assertEquals(x, size.x, 1e-4);
        assertEquals(y, size.y, 1e-4);
    }

    private static void assertSizes(WidgetSettings$Orientation orientation) {
        var screen = Globals.overlayWindows.getSize();
        for (var entry : Globals.widgets.widgets) {
            var size = entry.getConfig().sizeFor(orientation);
            assertEquals(orientation, entry.widget.orientation);
            // Sizes are screen fractions rounded to whole pixels: 0.25 of a 1080 px wide screen
            // gives 270.
            assertEquals(Math.round(size.x * screen.getWidth()), entry.widget.getWidth());
            // Widgets that wrap their height are measured by their content, so only their width is
            // checked.
            if (!entry.getConfig().wrapHeight) {
                assertEquals(Math.round(size.y * screen.getHeight()), entry.widget.getHeight());
            }
        }
    }

    @Test
    public void misplacedWidgetsAreMovedClearAndSnapped() throws Exception {
        startWithGame();
        // The manager itself is the position resolver, so the cast reaches its placement methods.
        var resolver = (WidgetsManagerPositionResolver) Globals.widgets;
        var fps = Globals.widgets.widgets.get(1);
        var load = bounds(2);

        // Laid half over the load widget: pushed out by the shortest shift, below it.
        fps.widget.moveTo(new Vec2(load.left - 20, load.top + 10));
        // Placed 20 px left of the load widget and 10 px below its top, the widget is pushed
        // straight down to the load widget's bottom, keeping its x, because that is the shorter
        // shift.
        assertTrue(resolver.initWidget(fps));
        assertEquals(load.left - 20, bounds(1).left, 0);
        assertEquals(load.bottom, bounds(1).top, 0);
        assertNoOverlap();

        // Partly past the screen edge, a few pixels off the load widget's corner: moved inside and
        // snapped to the corner.
        fps.widget.moveTo(new Vec2(load.left + 4, load.bottom + 5));
        assertTrue(resolver.initWidget(fps));
        // The expected rectangle is the load widget's own width and height, moved down by its
        // height: the frame-rate widget has the same size and sits exactly under it.
        assertEquals(new RectF(load.left, load.bottom, load.right, load.bottom + load.height()), bounds(1));

        // The layout solver moves an overlapping widget to the highest, then leftmost, free spot.
        fps.widget.moveTo(new Vec2(0, 0));
        assertTrue(resolver.isReady());
        assertEquals(bounds(0).right, bounds(1).left, 0);
        assertEquals(0, bounds(1).top, 0);
        assertNoOverlap();
    }

    @Test
    public void valuesAreFormattedWithTheirUnits() {
        // Per-second and plain long values print as whole numbers; -1 prints "N.A" instead of a
        // number.
        assertEquals("1200", entry(WatchValueEntry.createPerSecond(0), DynamicValue.fromLong(1200)).formatValue());
        // An unsigned float keeps one decimal (59.94 gives "59.9"), a plain float two (36.456
        // gives "36.46").
        assertEquals("59.9", entry(WatchValueEntry.createTyped(DataType.UnsignedFloat, 0), DynamicValue.fromFloat(59.94f)).formatValue());
        assertEquals("36.46", entry(WatchValueEntry.createFloat(0), DynamicValue.fromFloat(36.456f)).formatValue());
        var percent = entry(WatchValueEntry.createFloatPercent(0), DynamicValue.fromFloat(46.94f));
        assertEquals("46.9 %", percent.formatValue());
        // formatValue adds the unit, format leaves it out; both round to one decimal.
        assertEquals("46.9", percent.format());
        // 3584 * 1024 bytes is 3.5 MB, and 2048 bytes is 2.0 KB: sizes scale by 1024 and keep one
        // decimal.
        assertEquals("3.5 MB", entry(WatchValueEntry.createAccumulated(0, true, true), DynamicValue.fromLong(3584L * 1024)).formatValue());
        assertEquals("2.0 KB", entry(WatchValueEntry.createCumulative(0, true, true), DynamicValue.fromLong(2048)).formatValue());
        assertEquals("N.A", entry(WatchValueEntry.createPerSecond(0), DynamicValue.fromLong(-1)).formatValue());
        assertEquals("N.A", entry(WatchValueEntry.createFloatPercent(0), DynamicValue.fromFloat(-1)).format());
        assertEquals("1080x2400", entry(WatchValueEntry.createString(0), DynamicValue.fromString("1080x2400")).formatValue());
        // A null string shows "N.A", the same as a negative number.
        assertEquals("N.A", entry(WatchValueEntry.createString(0), DynamicValue.fromString(null)).formatValue());

        var load = Globals.frameRecorder.cpuStats.overallLoad;
        // One entry gives different labels by output mode: short with the unit, the long name with
        // its group, or short without the unit.
        assertEquals("Load (%)", load.formatWithUnit(OutputMode.Short));
        assertEquals("CPU Overall Load", load.formatWithMode(OutputMode.LongAndBatcherLong));
        assertEquals("Load", load.formatWithBatcher(OutputMode.Short, false));
    }

    private static WatchValueEntry entry(WatchValueEntry entry, DynamicValue value) {
        entry.setValue(value);
        return entry;
    }

    @Test
    public void metricsReadTheirReadingsIntoTheRightEntries() {
        var source = new RenderStageSource();
        source.pid = 1;
        source.rawLoadA = 10;
        source.scaledLoadA = 11;
        source.rawLoadB = 20;
        source.scaledLoadB = 21;
        source.rawLoadC = 30;
        source.scaledLoadC = 31;
        source.gpuFrequency = 500;
        source.gpuFrequencyMax = 900;
        source.totalMemory = 300;
        source.surfaceMemory = 100;
        source.textureMemory = 200;
        source.cpuCoreLoads.add(timing(40, 50, 1000, 2000));
        source.cpuCoreLoads.add(timing(60, 70, 1100, 2000));
        var sample = new MetricsSample();
        sample.linearPredictedTemperature = 30.5f;
        sample.predictedTemperature = 33.25f;
        sample.processPss = 5000;
        sample.availableMemory = 7000;
        var recorder = Globals.frameRecorder;

        var gpu = recorder.gpuStats;
        gpu.update(source, sample);
        // The raw and scaled loads of each stage are read into neighbouring entries: A into the
        // GPU load pair, B into vertex and C into fragment.
        float[] loads = {10, 11, 20, 21, 30, 31};
        WatchValueEntry[] entries = {gpu.gpuLoad, gpu.gpuLoadNormalized, gpu.vertexLoad, gpu.vertexLoadNormalized,
                gpu.fragmentLoad, gpu.fragmentLoadNormalized};
        for (int i = 0; i < loads.length; i++) {
            assertEquals(loads[i], entries[i].getFloatValue(), 0);
        }
        assertEquals(500, gpu.frequency.getLongValue());
        assertEquals(900, gpu.frequencyMax.getLongValue());

        var cpu = new CpuMetric(4);
        cpu.update(source, sample);
        // The overall loads are means of the cores listed, not of the four created: (40 + 60) / 2
        // = 50 and (50 + 70) / 2 = 60.
        assertEquals(50, cpu.overallLoad.getFloatValue(), 0);
        assertEquals(60, cpu.overallLoadNormalized.getFloatValue(), 0);
        assertEquals(60, cpu.cores[1].loadRow.getFloatValue(), 0);
        assertEquals(1100, cpu.cores[1].frequencyRow.getLongValue());
        assertEquals(2000, cpu.cores[1].maxFrequencyRow.getLongValue());
        // One core reporting -1 makes the whole overall load unavailable, not merely lower.
        source.cpuCoreLoads.add(timing(-1, 70, 1100, 2000));
        cpu.update(source, sample);
        assertEquals("N.A", cpu.overallLoad.formatValue());

        // The native side writes total, surface, texture in that order.
        var memory = recorder.gpuMemoryStats;
        memory.update(source, sample);
        assertEquals(300, memory.totalMemory.getLongValue());
        assertEquals(100, memory.surfaceMemory.getLongValue());
        assertEquals(200, memory.textureMemory.getLongValue());
        recorder.memoryStats.update(source, sample);
        assertEquals(5000, recorder.memoryStats.processPss.getLongValue());
        assertEquals(7000, recorder.memoryStats.systemFreeMemory.getLongValue());
        recorder.temperatureStats.update(source, sample);
        assertEquals(30.5f, recorder.temperatureStats.linearPredictedTemperature.getFloatValue(), 0);
        assertEquals(33.25f, recorder.temperatureStats.predictedTemperature.getFloatValue(), 0);

        // With pid 0 the per-process values, GPU memory and PSS, show "N.A", while free system
        // memory still comes from the sample.
        source.pid = 0;
        memory.update(source, sample);
        recorder.memoryStats.update(source, sample);
        assertEquals("N.A", memory.totalMemory.formatValue());
        assertEquals("N.A", recorder.memoryStats.processPss.formatValue());
        assertEquals(7000, recorder.memoryStats.systemFreeMemory.getLongValue());
    }

    private static CpuCoreLoad timing(float load, float normalized, long frequency, long max) {
        var timing = new CpuCoreLoad();
        timing.load = load;
        timing.loadNormalized = normalized;
        timing.frequency = frequency;
        timing.frequencyMax = max;
        // The frequency limit is set to -1 on every core built here, and no assertion reads it.
        timing.frequencyLimit = -1;
        return timing;
    }

    @Test
    public void fpsHistogramGivesMedianAndStability() {
        var histogram = new FrameHistogram();
        long t = 1_000_000_000L;
        // The first timestamp has nothing before it and gives no interval; each later one 16.67 ms
        // after it is valid.
        assertFalse(histogram.recordFrameTime(t).isValid());
        for (int i = 0; i < 9; i++) {
            t += FRAME_NS;
            assertTrue(histogram.recordFrameTime(t).isValid());
        }
        // After nine 60 fps intervals comes one twice as long. Recording that same timestamp again
        // gives a zero interval, which is reported as invalid; the expected stability over this
        // input is 0.9.
        t += 2 * FRAME_NS;
        histogram.recordFrameTime(t);
        assertFalse(histogram.recordFrameTime(t).isValid());
        histogram.computeStats();
        assertEquals(60f, histogram.getMedian(), 1e-3);
        assertEquals(0.9f, histogram.getStability(), 1e-6);

        // Two frames at 50 fps and two at 62.5 fps: the median lies between them.
        histogram.reset();
        t = 1_000_000_000L;
        histogram.recordFrameTime(t);
        for (long frame : new long[] {20_000_000L, 20_000_000L, 16_000_000L, 16_000_000L}) {
            histogram.recordFrameTime(t += frame);
        }
        histogram.computeStats();
        // 20 ms frames are 50 fps and 16 ms frames are 62.5 fps; the median lies midway, (50 +
        // 62.5) / 2 = 56.25.
        assertEquals(56.25f, histogram.getMedian(), 1e-3);
        assertEquals(1f, histogram.getStability(), 0);

        // Through the metric: frame timestamps of one update give the average, median and stability;
        // an update without frames counts as a stall.
        Globals.seriesCache.setContextId(7);
        var fps = Globals.frameRecorder.fpsStats;
        var source = new RenderStageSource();
        source.pid = 1;
        t = 5_000_000_000L;
        for (int i = 0; i < 7; i++) {
            fps.onFrameTimestamp(t += FRAME_NS);
        }
        fps.update(source, null);
        assertEquals("60.0", fps.currentAverage.formatValue());
        assertEquals("60.0", fps.median.formatValue());
        assertEquals("100.0 %", fps.stability.formatValue());
        // The second update has no new frames, so its average is 0; the expected 85.7 % equals 6/7
        // rounded to one decimal.
        fps.update(source, null);
        assertEquals("0.0", fps.currentAverage.formatValue());
        assertEquals("85.7 %", fps.stability.formatValue());
    }
}
