/*
 * Builds the default list of widget configurations, one per WidgetId in declaration order, from
 * the providers and values of the global FrameRecorder, then derives the user, dev and in-house
 * widget lists from it. get maps a WidgetId to its position in that list, allowing for the surface
 * FPS widget that is not built when surface flinger FPS is unsupported. Copies and default widgets
 * each take a fresh id from a static counter. buildDefaultLayout has to run after the global
 * recorder exists and before get or createWidget can find anything in the list.
 */
package nortetix.recording;

import app.core.Globals;

import config.WidgetConfig;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.SettingsManager;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$Position;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$SizeType;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$WidgetType;
import com.samsung.gpuwatchapp.watchvalues.WatchValue.OutputMode;
import com.samsung.gpuwatchapp.watchvalues.WidgetSettingsFactory.WidgetId;

import util.Assert;

import stats.StatsProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WidgetLayoutBuilder {
    public final List<WidgetConfig> widgets = new ArrayList<WidgetConfig>(32);
    public final Collection<WidgetConfig> userWidgets = new ArrayList<WidgetConfig>(32);
    public final Collection<WidgetConfig> devWidgets = new ArrayList<WidgetConfig>(32);
    public final Collection<WidgetConfig> inHouseWidgets = new ArrayList<WidgetConfig>(32);

    /**
     * Shared across all instances; ids start at 0.
     */
    public static long nextWidgetOrder = 0;

    public static WidgetConfig createDefaultWidget(final WatchValueEntry[] columns) {
        final WidgetConfig config = new WidgetConfig(columns);
        config.title = Globals.appContext.getString(R.string.empty_metric);
        config.id = nextOrder();
        return config;
    }

    public static WidgetConfig copyWidget(final WidgetConfig source) {
        final WidgetConfig config = new WidgetConfig(source, false);
        config.id = nextOrder();
        return config;
    }

    /**
     * Returns the current counter and then increments it, so successive calls give 0, 1, 2.
     */
    public static long nextOrder() {
        long order = nextWidgetOrder;
        ++nextWidgetOrder;
        return order;
    }

    /**
     * The widget's columns are all of the provider's values in getValues order, and its title is
     * the provider's title.
     */
    public final WidgetConfig addWidgetFor(final StatsProvider provider) {
        final WidgetConfig config = new WidgetConfig(provider.getValues().toArray(new WatchValueEntry[0]));
        return addWidget(provider.getTitle(), config);
    }

    /**
     * Appending means a widget's position in widgets is the position get looks up for its
     * WidgetId.
     */
    public final WidgetConfig addWidget(final String name, final WidgetConfig config) {
        widgets.add(config);

        config.title = name;
        return config;
    }

    /**
     * The widget built for id. Without SurfaceFlinger FPS no FPSsurface widget is built, so the ids
     * after it sit one place lower.
     */
    public WidgetConfig get(final WidgetId id) {
        // For example, if FPSsurface had ordinal 2 and is unsupported, an id with ordinal 3 reads
        // widgets[2], while ids up to ordinal 2 read their own ordinal.
        final boolean shifted = !SettingsManager.isSupported() && id.ordinal() > WidgetId.FPSsurface.ordinal();
        return widgets.get(shifted ? id.ordinal() - 1 : id.ordinal());
    }

    public WidgetConfig createWidget(final WidgetId id, final WidgetSettings$Position position, final WidgetSettings$SizeType sizeType) {
        // The copy gets a fresh id plus the given position and size; the built widget itself is
        // left unchanged.
        final WidgetConfig widget = new WidgetConfig(get(id), false);
        widget.id = nextOrder();
        widget.defaultPos = position;
        widget.size = sizeType;
        return widget;
    }

    public Iterable<WidgetConfig> widgetsForFeatureMode() {
        switch (Globals.settings.getFeatureMode()) {
            case User: return userWidgets;
            case Dev: return devWidgets;
            case InHouse: return inHouseWidgets;
        }
        throw new RuntimeException();
    }

    public void buildDefaultLayout() {
        final FrameRecorder recorder = Globals.frameRecorder;

        final boolean surfaceFpsAllowed = SettingsManager.isSupported();

        // The first widget holds every contextInfoStats value.
        WidgetConfig config = addWidgetFor(recorder.contextInfoStats);
        // Both context info widgets are medium text widgets whose height wraps their content.
        config.size = WidgetSettings$SizeType.Medium;
        config.wrapHeight = true;
        config.type = WidgetSettings$WidgetType.Text;

        // Same title, with a subset of the context info values
        config = addWidget(config.title, new WidgetConfig(new WatchValueEntry[] {
            recorder.contextInfoStats.contextInfo,
            recorder.contextInfoStats.apiName,
            recorder.contextInfoStats.surfaceResolution,
            recorder.contextInfoStats.driverType
        }));
        config.size = WidgetSettings$SizeType.Medium;
        config.wrapHeight = true;
        config.type = WidgetSettings$WidgetType.Text;

        // Skipping this widget when unsupported is what the one-place shift in get accounts for.
        if (surfaceFpsAllowed) {
            addWidgetFor(recorder.surfaceFpsStats);
        }
        addWidgetFor(recorder.fpsStats);

        addWidgetFor(recorder.memoryStats);
        addWidgetFor(recorder.temperatureStats);
        addWidgetFor(recorder.gpuMemoryStats);

        // Titled with the short name of overall CPU load, this widget pairs CPU load with GPU
        // load, and the next one pairs their normalized forms.
        String title = recorder.cpuStats.overallLoad.formatWithMode(OutputMode.Short);
        config = addWidget(title, new WidgetConfig(new WatchValueEntry[] {
            recorder.cpuStats.overallLoad,
            recorder.gpuStats.gpuLoad
        }));

        title = recorder.cpuStats.overallLoadNormalized.formatWithMode(OutputMode.Short);
        config = addWidget(title, new WidgetConfig(new WatchValueEntry[] {
            recorder.cpuStats.overallLoadNormalized,
            recorder.gpuStats.gpuLoadNormalized
        }));

        // Shader loads, raw and normalized
        config = addWidget("GPU Shader Load", new WidgetConfig(new WatchValueEntry[] {
            recorder.gpuStats.vertexLoad, recorder.gpuStats.fragmentLoad
        }));
        config.fullWidth = true;
        config = addWidget("GPU Shader Load Norm", new WidgetConfig(new WatchValueEntry[] {
            recorder.gpuStats.vertexLoadNormalized, recorder.gpuStats.fragmentLoadNormalized
        }));
        config.fullWidth = true;

        // GPU frequency
        title = recorder.gpuStats.frequency.formatWithMode(OutputMode.LongAndBatcherLong);
        config = addWidget(title, new WidgetConfig(new WatchValueEntry[] {recorder.gpuStats.frequency}));

        // Counters
        addWidgetFor(recorder.drawcallCounter);
        addWidgetFor(recorder.allocTextureCounter);
        addWidgetFor(recorder.usedTextureCounter);

        addWidgetFor(recorder.blobSizeStats);

        // The widget list has to match the WidgetId entries
        final boolean arraysValid = (widgets.size() == (surfaceFpsAllowed ? WidgetId.values().length : WidgetId.values().length - 1));
        Assert.failIf(!arraysValid);

        // User mode shows only surface FPS when allowed, the reduced context info widget and the
        // CPU and GPU load widget.
        if (surfaceFpsAllowed) userWidgets.add(get(WidgetId.FPSsurface));
        userWidgets.add(get(WidgetId.ContextInfoNoThermalScenario));
        userWidgets.add(get(WidgetId.CpuGpuLoad));

        // Dev mode drops the full context info, temperature, GPU frequency and blob size widgets,
        // in line with the values FrameRecorder removes from devValues.
        devWidgets.addAll(widgets);
        devWidgets.remove(get(WidgetId.ContextInfo));
        devWidgets.remove(get(WidgetId.Temperature));
        devWidgets.remove(get(WidgetId.GpuFreq));
        devWidgets.remove(get(WidgetId.BlobSize));

        inHouseWidgets.addAll(widgets);
        // In-house mode drops the reduced context info widget, whose values are a subset of the
        // full context info widget.
        inHouseWidgets.remove(get(WidgetId.ContextInfoNoThermalScenario));
    }
}
