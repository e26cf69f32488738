/*
 * Collects per-update frame and metric samples from a fixed set of statistics providers and, while
 * recording is on, writes them as comma-separated rows to a dump file. The constructor builds each
 * provider and registers it through addProvider, which numbers every value by its position in
 * allValues. It then derives the user, dev and in-house value lists from those values. Each update
 * call fills frameIds and frameTimestamps from the counter snapshots, feeds the per-frame metrics
 * and updates every provider. writeRecordedFrames then writes the header once and the rows for
 * that update, through the writer that toggleRecording opens and closes.
 */
package nortetix.recording;

import app.core.CounterSnapshot;
import app.core.Globals;
import app.core.GpuDumpFile;
import app.core.MetricsSample;
import app.ui.geometry.ToastThrottle;

import android.widget.Toast;

import com.samsung.gpuwatchapp.ContextGraphicsApi;
import com.samsung.gpuwatchapp.NativeInfoReader$Counter;
import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.RenderStageSource;
import com.samsung.gpuwatchapp.SettingsManager;
import com.samsung.gpuwatchapp.watchvalues.WatchValue;
import com.samsung.gpuwatchapp.watchvalues.WatchValue.BatcherNameLocation;

import util.TimeFormat;

import logging.Logger;

import gamesdk.CpuCoreCounter;

import cyvalor.BlobSizeMetric;
import cyvalor.ContextInfoMetric;
import cyvalor.CounterGroupMetric;
import cyvalor.CpuCoreSample;
import cyvalor.CpuMetric;
import cyvalor.FpsMetric;
import cyvalor.GpuMemoryMetric;
import cyvalor.GpuMetric;
import cyvalor.MemoryMetric;
import cyvalor.SurfaceFlingerFpsMetric;
import cyvalor.TemperatureMetric;

import stats.StatsProvider;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * Records frames and outputs statistics to file
 */
public final class FrameRecorder {

    /**
     * Value lists per feature mode, chosen by getValuesForFeatureMode; they hold references to the
     * same entry objects as allValues.
     */
    public final Collection<WatchValueEntry> userValues = new ArrayList<WatchValueEntry>(128);
    public final Collection<WatchValueEntry> devValues = new ArrayList<WatchValueEntry>(128);
    public final Collection<WatchValueEntry> inHouseValues = new ArrayList<WatchValueEntry>(128);

    /**
     * Every value of every registered provider, in registration order; an entry's index here
     * equals the sequence that addProvider set on it, so getValue(i) returns the entry with
     * sequence i.
     */
    public final ArrayList<WatchValueEntry> allValues = new ArrayList<WatchValueEntry>(100);
    /**
     * All registered providers, in the order their columns appear in headers and rows.
     */
    public final Collection<StatsProvider> sourceProviders = new ArrayList<StatsProvider>(16);
    /**
     * The providers whose being enabled makes isFrameCountingNeeded return true.
     */
    public final Collection<StatsProvider> countingProviders = new ArrayList<StatsProvider>(16);

    public boolean recording = false;
    /**
     * Set when a recording starts and cleared once writeRecordedFrames has written the header.
     */
    public boolean headerPending = false;
    /**
     * Opened by a successful start in toggleRecording and closed by the matching stop.
     */
    public PrintWriter writer = null;
    public GpuDumpFile outputFile = null;

    /**
     * Frame indices of the current update
     */
    public int[] frameIds = null;

    /**
     * Frame timestamps of the current update
     */
    public long[] frameTimestamps = null;

    public final ContextInfoMetric contextInfoStats = new ContextInfoMetric();
    public final SurfaceFlingerFpsMetric surfaceFpsStats;
    public final FpsMetric fpsStats;
    public final CounterGroupMetric drawcallCounter;
    public final CounterGroupMetric allocTextureCounter;
    public final CounterGroupMetric usedTextureCounter;
    public final TemperatureMetric temperatureStats;
    public final MemoryMetric memoryStats;
    public final GpuMemoryMetric gpuMemoryStats;
    public final GpuMetric gpuStats;
    public final CpuMetric cpuStats;
    public final BlobSizeMetric blobSizeStats;

    public FrameRecorder() {
        final boolean surfaceFpsAllowed = SettingsManager.isSupported();

        // surfaceFpsStats is null when surface flinger FPS is not allowed, so every later use of it
        // checks the same flag.
        surfaceFpsStats = surfaceFpsAllowed ? new SurfaceFlingerFpsMetric() : null;

        fpsStats = new FpsMetric();

        // Each of the three counter groups below is built with three counters per group.
        final int countersPerGroup = 3;
        drawcallCounter = new CounterGroupMetric("Count", "Cnt", NativeInfoReader$Counter.DrawcallCount, countersPerGroup);
        allocTextureCounter = new CounterGroupMetric("Allocated Count", "Alloc Cnt", NativeInfoReader$Counter.AllocTextureCount, countersPerGroup);
        usedTextureCounter = new CounterGroupMetric("Used Count", "Used Cnt", NativeInfoReader$Counter.UsedTextureCount, countersPerGroup);

        temperatureStats =  new TemperatureMetric();
        memoryStats = new MemoryMetric();
        gpuMemoryStats = new GpuMemoryMetric();
        gpuStats = new GpuMetric();
        cpuStats = new CpuMetric(CpuCoreCounter.countProcessors());
        blobSizeStats = new BlobSizeMetric();

        allocTextureCounter.disableSamples();

        // Context info, temperature and blob size values are set to no batcher name location,
        // while GPU, CPU and GPU memory values use it as a prefix.
        contextInfoStats.setNameLocation(BatcherNameLocation.None);
        temperatureStats.setNameLocation(BatcherNameLocation.None);
        blobSizeStats.setNameLocation(BatcherNameLocation.None);

        gpuStats.setNameLocation(BatcherNameLocation.Prefix);
        cpuStats.setNameLocation(BatcherNameLocation.Prefix);
        gpuMemoryStats.setNameLocation(BatcherNameLocation.Prefix);

        // Registration order fixes both the column order of the dump and each value's sequence
        // number, and every addProvider call has to come before devValues and inHouseValues copy
        // allValues below, or its values are missing from those lists.
        addProvider(contextInfoStats);

        if (surfaceFpsAllowed) addProvider(surfaceFpsStats);
        addProvider(fpsStats);
        addProvider(drawcallCounter);
        addProvider(allocTextureCounter);
        addProvider(usedTextureCounter);
        addProvider(temperatureStats);

        addProvider(memoryStats);
        addProvider(gpuMemoryStats);
        addProvider(gpuStats);
        addProvider(cpuStats);

        addProvider(blobSizeStats);

        // Context info, surface flinger FPS, temperature, memory, GPU memory, GPU and CPU
        // providers are registered but do not count here.
        countingProviders.add(fpsStats);
        countingProviders.add(drawcallCounter);
        countingProviders.add(allocTextureCounter);
        countingProviders.add(usedTextureCounter);
        countingProviders.add(blobSizeStats);

        // User mode shows the contextInfoStats values, the surface flinger values when allowed, and the
        // two overall load values, but not thermalScenario.
        userValues.addAll(contextInfoStats.getValues());
        if (surfaceFpsAllowed) userValues.addAll(surfaceFpsStats.getValues());
        userValues.add(cpuStats.overallLoad);
        userValues.add(gpuStats.gpuLoad);
        userValues.remove(contextInfoStats.thermalScenario);

        // Dev mode starts from every value and drops the frequency rows, the temperatureStats values,
        // thermalScenario and the blobSizeStats values.
        devValues.addAll(allValues);
        devValues.remove(gpuStats.frequency);
        devValues.remove(gpuStats.frequencyMax);
        devValues.removeAll(temperatureStats.getValues());
        devValues.remove(contextInfoStats.thermalScenario);
        // Each CPU core has its own frequency and max frequency rows, so they are removed core by
        // core.
        for (final CpuCoreSample sample : cpuStats.cores) {
            devValues.remove(sample.frequencyRow);
            devValues.remove(sample.maxFrequencyRow);
        }
        devValues.removeAll(blobSizeStats.getValues());

        // In-house mode shows every registered value.
        inHouseValues.addAll(allValues);
    }

    /**
     * Sequence numbers continue from the current list size: with 10 values already registered, a
     * provider with 3 values gets sequences 10, 11 and 12.
     */
    public final void addProvider(final StatsProvider provider) {
        sourceProviders.add(provider);
        for (final WatchValueEntry value : provider.getValues()) {
            value.setSequence(allValues.size());
            allValues.add(value);
        }
    }

    /**
     * Writes one row per frame of the current update, separated by newlines, with no newline after
     * the last row; writeRecordedFrames appends that one. For 3 frames the output is row 0,
     * newline, row 1, newline, row 2.
     */
    public final void writeAllFrames() {
        int numSamples = frameIds.length;

        for (int i = 0; i < numSamples; ++i) {
            writeFrame(i);

            if (i != numSamples - 1)
                writer.append("\n");
        }
    }

    /**
     * The row begins with the frame index and formatted timestamp, then each provider dumps its
     * own columns for the same sample index, in sourceProviders order.
     */
    public final void writeFrame(final int sampleIndex) {
        writer.append(String.valueOf(frameIds[sampleIndex])).append(",")
            .append(TimeFormat.format(frameTimestamps[sampleIndex]));

        for (final StatsProvider p : sourceProviders) {
            p.dump(sampleIndex, writer);
        }
    }

    /**
     * Header columns follow the same order as writeFrame: frame, timestamp, then each provider's
     * header; the csv flag is passed through to the providers.
     */
    public void writeHeader(final PrintWriter writer, final boolean csv) {
        writer.append("#Frame").append(",").append("Timestamp");

        for (final StatsProvider p : sourceProviders) {
            p.writeHeader(writer, csv);
        }
    }

    /**
     * When the update had no frames, the frame and timestamp columns read N.A, and the providers
     * still write their last values.
     */
    public void writeLastFrame(final PrintWriter writer) {
        if (frameIds == null || frameIds.length == 0) {
            writer.append("N.A").append(",").append("N.A");
        }
        else {
            final int last = frameIds.length - 1;
            writer.append(String.valueOf(frameIds[last])).append(",")
                .append(TimeFormat.format(frameTimestamps[last]));
        }

        for (final StatsProvider p : sourceProviders) {
            p.writeLast(writer);
        }
    }

    /**
     * AllFrames mode writes one row per frame; UpdateIntervalAverage mode writes a single row of
     * the last frame and each provider's last values; any other mode throws.
     */
    public final void writeFrames() {
        switch (Globals.settings.getDumpingMode()) {
            case AllFrames:
                writeAllFrames();
                break;
            case UpdateIntervalAverage:
                writeLastFrame(writer);
                break;
            default:
                throw new RuntimeException();
        }
    }

    public WatchValueEntry getValue(int index) {
        return allValues.get(index);
    }

    /**
     * The switch has no default, so a mode other than these three falls through to the throw.
     */
    public Iterable<WatchValueEntry> getValuesForFeatureMode() {
        switch (Globals.settings.getFeatureMode()) {
            case User: return userValues;
            case Dev: return devValues;
            case InHouse: return inHouseValues;
        }
        throw new RuntimeException();
    }

    /**
     * Returns the in-house values that are absent from devValues, compared by identity and kept in
     * in-house order; for in-house values a, b, c and dev values a, c the result is b.
     */
    public Iterable<WatchValueEntry> getInHouseOnlyValues() {
        final Collection<WatchValueEntry> list = new ArrayList<WatchValueEntry>(inHouseValues.size());
        for (final WatchValueEntry value : inHouseValues) {
            boolean add = true;
            for (final WatchValueEntry hidden : devValues) {
                if (value == hidden) {
                    add = false;
                    break;
                }
            }
            if (add) {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * names is a comma-separated list, and an entry matches only when its LongAndBatcherLong name
     * equals an item exactly, so spaces around the commas prevent a match. The set is cleared
     * first and filled by walking allValues.
     */
    public void selectValuesByName(final String names, final Set<WatchValueEntry> outputSet) {
        outputSet.clear();
        final String[] dumpMetrics = names.split(",");
        for (final WatchValueEntry entry : allValues) {
            final String name = entry.formatWithMode(WatchValue.OutputMode.LongAndBatcherLong);
            boolean matched = false;
            for (String item : dumpMetrics) {
                if (item.equals(name)) {
                    matched = true;
                    break;
                }
            }

            if (matched) {
                outputSet.add(entry);
            }
        }
    }

    /**
     * Is frame recording active
     */
    public boolean isRecording() {
        return recording;
    }

    /**
     * The surface resolution value also needs frame counting, even though contextInfoStats is not in
     * countingProviders.
     */
    public boolean isFrameCountingNeeded() {
        if (contextInfoStats.surfaceResolution.isFlagged()) return true;

        for (final StatsProvider provider : countingProviders) {
            if (provider.isEnabled()) return true;
        }

        return false;
    }

    public boolean isCpuLoadEnabled() {
        return cpuStats.isEnabled();
    }

    public boolean isGpuLoadEnabled() {
        return gpuStats.isEnabled();
    }

    public boolean isGpuMemoryEnabled() {
        return gpuMemoryStats.isEnabled();
    }

    public boolean isLinearPredictedTemperatureFlagged() {
        return temperatureStats.linearPredictedTemperature.isFlagged();
    }

    public boolean isProcessPssFlagged() {
        return memoryStats.processPss.isFlagged();
    }

    public boolean isSystemFreeMemoryFlagged() {
        return memoryStats.systemFreeMemory.isFlagged();
    }

    public boolean isPredictedTemperatureFlagged() {
        return temperatureStats.predictedTemperature.isFlagged();
    }

    public boolean isThermalScenarioFlagged() {
        return contextInfoStats.thermalScenario.isFlagged();
    }

    public void updateResolutionLabel() {
        contextInfoStats.updateResolutionLabel();
    }

    public final void resetFrameTime() {
        fpsStats.reset();
    }

    /**
     * Sets the flag on every registered value, whatever the feature mode.
     */
    public void setAllFlagged(boolean flag) {
        for (final WatchValueEntry value : allValues) {
            value.setFlagged(flag);
        }
    }

    public boolean toggleRecording() {
        // Starting is refused, with a throttled toast and no state change, while the text cache is
        // empty. A start whose dump file cannot be opened leaves recording off. Stopping is always
        // allowed.
        if (!recording && Globals.seriesCache.size() == 0) {
            ToastThrottle.showToastThrottled(R.string.toast_enable_framecount);
            return false;
        }

        // The flag is flipped before the file is opened, so each failure path below only has to
        // set it back to false; the return value is the final state.
        recording = !recording;

        if (recording) {
            // The header flag and FPS reset are set before the file is opened, so they also run on
            // a start that fails; the next successful start sets them again.
            headerPending = true;

            resetFrameTime();

            try {
                // The file name comes from the dump registry and the writer encodes UTF-8; each of
                // the three caught exceptions turns recording back off, so writeRecordedFrames
                // writes nothing.
                outputFile = GpuDumpFile.create(Globals.dumpRegistry.getDumpFileName());
                writer = new PrintWriter(outputFile.getFile(), "UTF-8");

                Toast.makeText(
                    Globals.appContext,
                    R.string.recording_started,
                    Toast.LENGTH_SHORT
                ).show();
            } catch (FileNotFoundException e) {
                Logger.error(e);
                recording = false;
            } catch (final SecurityException e) {
                e.printStackTrace();
                recording = false;
            } catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
                recording = false;
            }
        } else {
            // Stopping closes the writer, then passes the finished file to finishDump on the
            // global notification.
            writer.close();

            Globals.notification.finishDump(outputFile);
        }

        return recording;
    }

    public void update(final RenderStageSource frames, final MetricsSample metrics) {

        // Both frame arrays are replaced on every call: sized to the snapshot count when there are
        // snapshots, null when there are none, which makes writeRecordedFrames skip the update.
        // The per-frame FPS and counter calls all run before any provider's update call.
        final int frameCount = frames.getCounterSnapshotCount();
        if (frameCount != 0) {
            frameIds = new int[frameCount];
            frameTimestamps = new long[frameCount];

            for (int i = 0; i < frameCount; ++i) {
                final CounterSnapshot snapshot = frames.getCounterSnapshot(i);
                frameIds[i] = snapshot.index;
                frameTimestamps[i] = snapshot.timestamp;

                fpsStats.onFrameTimestamp(frameTimestamps[i]);
                drawcallCounter.applyFrameValues(snapshot);
                allocTextureCounter.applyFrameValues(snapshot);
                usedTextureCounter.applyFrameValues(snapshot);
            }
        } else {
            frameIds = null;
            frameTimestamps = null;
        }

        // Update all providers
        for (final StatsProvider provider : sourceProviders) {
            provider.update(frames, metrics);
        }

        // Texture memory is reset when the API is not OpenGl and isNonAdreno returns false.
        if (frames.getGraphicsApi() != ContextGraphicsApi.OpenGl && !Globals.dvfsController.isNonAdreno()) {
            gpuMemoryStats.textureMemory.reset();
        }
    }

    /**
     * Does nothing unless recording, and nothing when the last update had no frames; each written
     * block ends with a newline.
     */
    public void writeRecordedFrames() {
        if (recording) {
            if (frameIds == null || frameIds.length == 0)
                return;

            // The header is written once, before the first recorded frames
            if (headerPending) {
                headerPending = false;
                writeHeader(writer, false);

                writer.append("\n");
            }

            writeFrames();
            writer.append("\n");
        }
    }
}
