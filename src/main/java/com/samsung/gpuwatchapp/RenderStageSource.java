/*
 * Samples one graphics context per update call and holds the latest values for display. update
 * decodes the 64-bit context handle (pid in the high word, id in the low word, an OpenGL flag
 * bit), reads frame counter snapshots and optional GPU memory through gfxgrab and sysinfo, then
 * GPU frequency and load, possibly replaced by gpustat values, and per-core CPU load. All reads go
 * through one shared parcel in strict order, and a value not read on a call is set back to -1, the
 * same as before the first update.
 */
package com.samsung.gpuwatchapp;

import app.core.CounterSnapshot;
import app.core.CpuCoreLoad;
import app.core.Globals;
import app.gpu.dynamictype.DynamicValue;

import com.samsung.gpuwatchapp.utils.system.CpuGpuFrequencyManager$GpuType;

import java.util.ArrayList;

public final class RenderStageSource {
    /**
     * One native parcel reused for every read in update; each read must match the order the
     * preceding native call wrote.
     */
    public final GpuVendorReader reader;
    public long                  contextHandle;
    public ContextGraphicsApi    graphicsApi;
    /**
     * Upper 32 bits of contextHandle; 0 means no context.
     */
    public int                   pid;
    /**
     * -1 until a GPU load read, and again after any update without one.
     */
    public long     gpuFrequency, gpuFrequencyMax, gpuFrequencyLimit;
    public long     totalMemory, surfaceMemory, textureMemory;
    /**
     * Three raw and scaled load pairs from sysinfo, possibly replaced by gpustat values in update;
     * -1 when not read.
     */
    public float    rawLoadA, scaledLoadA, rawLoadB, scaledLoadB, rawLoadC, scaledLoadC;
    /**
     * Index from nGetDriverTypeIndex; getDriverTypeLabel names the values 1 and 2.
     */
    public int      driverType;
    /**
     * Static, so the last update on any instance decides the single or multi context suffix for
     * all of them.
     */
    public static   int contextCount;
    public final ArrayList<CounterSnapshot> counterSnapshots   = new ArrayList<>(16);
    public final ArrayList<CpuCoreLoad>     cpuCoreLoads       = new ArrayList<>(16);

    public RenderStageSource() {
        reader = new GpuVendorReader();
        contextHandle = 0;
        graphicsApi = ContextGraphicsApi.Invalid;
        pid = 0;
        gpuFrequency = -1L;
        gpuFrequencyMax = -1L;
        gpuFrequencyLimit = -1L;
        totalMemory = -1L;
        surfaceMemory = -1L;
        textureMemory = -1L;
        rawLoadA = -1.0f;
        scaledLoadA = -1.0f;
        rawLoadB = -1.0f;
        scaledLoadB = -1.0f;
        rawLoadC = -1.0f;
        scaledLoadC = -1.0f;
        driverType = 0;
    }

    /**
     * The pid sits in the upper 32 bits. For example, 0x0000000340001234 gives pid 3.
     */
    public static int extractPid(long contextHandle) {
        return (int)(contextHandle >>> 32);
    }

    /**
     * Low 32 bits; 0x0000000340001234 gives 0x40001234.
     */
    public static int getHandleId(long contextHandle) {
        return (int)(contextHandle & 0xFFFFFFFFL);
    }

    /**
     * Bit 30 of the low word marks OpenGL and any other nonzero handle counts as Vulkan:
     * 0x0000000340001234 has that bit set and gives OpenGl, while 0x0000000300001234 gives Vulkan.
     */
    public static ContextGraphicsApi apiOf(long contextHandle) {
        if (contextHandle == 0)
            return ContextGraphicsApi.Invalid;

        if ((contextHandle & 0x0000000040000000L) != 0)
            return ContextGraphicsApi.OpenGl;

        return ContextGraphicsApi.Vulkan;
    }

    /**
     * 0x0000000340001234 formats as "<3>  #0x40001234", with two spaces; 0 gives "N.A".
     */
    public static String formatContextWithHandle(long contextHandle) {
        if (contextHandle == 0)
            return "N.A";

        return "<"+extractPid(contextHandle)+">  #0x"+Integer.toHexString(getHandleId(contextHandle));
    }

    /**
     * The same handle gives "<3> OpenGl", printing the enum name as it is.
     */
    public static String formatContextWithApi(long contextHandle) {
        if (contextHandle == 0)
            return "N.A";

        return "<"+extractPid(contextHandle)+"> "+apiOf(contextHandle);
    }

    /**
     * Gives "#0x40001234 / Multi Context" when the last update on any instance reported more than
     * one context.
     */
    public static String formatHandleWithMode(long contextHandle) {
        if (contextHandle == 0)
            return "N.A";

        return "#0x"+Integer.toHexString(getHandleId(contextHandle))+getContextModeSuffix();
    }

    public static String getContextModeSuffix() {
        return (contextCount > 1) ? " / Multi Context" : " / Single Context";
    }

    public static void setContextCount(int count) {
        contextCount = count;
    }

    public int getPid() {
        return pid;
    }

    /**
     * True once an update decoded a nonzero pid.
     */
    public boolean hasContext() {
        return pid != 0;
    }

    /**
     * noFrameTime is passed inverted as the isFull flag of nReadCounters; each read flag decides
     * whether its group is read now or reset.
     */
    public void update(int uid, long contextId, boolean noFrameTime, boolean readGpuMemory, boolean readGpuLoad, boolean readCpuLoad) {
        contextHandle = contextId;
        graphicsApi = apiOf(contextId);
        pid = extractPid(contextId);
        // Queried even for pid 0, so driverType is refreshed for every handle.
        driverType = JniGfxGrab.nGetDriverTypeIndex(pid);
        // Snapshots are rebuilt on every call; with pid 0 the list stays empty.
        counterSnapshots.clear();

        // Stays true unless memory was actually read in this call.
        var needsInvalidation = true;

        // Read API-specific counters via gfxgrab
        if (pid != 0) {
            // The parcel then holds the context count, the sample count and, per sample, index,
            // timestamp, width, height, blob cache size and the counter ints.
            JniGfxGrab.nReadCounters(uid, contextId, reader.getHandle(), !noFrameTime);
            setContextCount(reader.readInt());
            var numSamples = reader.readInt();

            counterSnapshots.ensureCapacity(numSamples);

            for (var i = 0; i < numSamples; ++i) {
                var snapshot = new CounterSnapshot();
                counterSnapshots.add(snapshot);
                snapshot.index         = reader.readInt();
                snapshot.timestamp     = reader.readLong();
                snapshot.surfaceWidth  = reader.readInt();
                snapshot.surfaceHeight = reader.readInt();
                snapshot.blobCacheSize = reader.readInt();

                // The number of counter ints per sample comes from the snapshot's counters array
                // length, which must equal what the native side writes or every later read shifts.
                for (var j = 0; j < snapshot.counters.length; ++j) {
                    snapshot.counters[j] = reader.readInt();
                }
            }

            if (readGpuMemory) {
                JniSysInfo.nReadGpuMem(pid, reader.getHandle());
                totalMemory = reader.readLong();
                surfaceMemory = reader.readLong();
                textureMemory = reader.readLong();
                // Memory is kept only when a context is present and readGpuMemory is set.
                needsInvalidation = false;
            }
        }

        // Invalidate values
        if (needsInvalidation) {
            totalMemory = -1L;
            surfaceMemory = -1L;
            textureMemory = -1L;
        }

        // Read GPU load via sysinfo
        if (readGpuLoad) {
            // Read order: current, maximum and limit frequency, then three raw and scaled load
            // pairs.
            JniSysInfo.nReadGpuLoad(reader.getHandle());
            gpuFrequency = reader.readLong();
            gpuFrequencyMax = reader.readLong();
            gpuFrequencyLimit = reader.readLong();
            rawLoadA = reader.readFloat();
            scaledLoadA = reader.readFloat();
            rawLoadB = reader.readFloat();
            scaledLoadB = reader.readFloat();
            rawLoadC = reader.readFloat();
            scaledLoadC = reader.readFloat();

            if (Globals.controller.isGpuStatStarted()) {
                JniSysInfo.nGetNormalizer(reader.getHandle());
                // Read before gpustat writes its loads into the same parcel.
                var normalizer = reader.readFloat();
                if (JniGpuStat.nReadGpuLoad(reader.getHandle())) {
                    float gpuLoad = reader.readFloat();
                    float vertexLoad = reader.readFloat();
                    float fragmentLoad = reader.readFloat();

                    var dvfs = Globals.dvfsController;
                    // Because && binds before ||, gpustat values replace the sysinfo loads for Amd
                    // when the gpustat load is nonzero, for Mali only when the sysinfo load read
                    // 0, and always for Adreno; scaled values are load times normalizer, so load
                    // 40 with normalizer 0.5 gives 20.
                    if (dvfs.getGpuType() == CpuGpuFrequencyManager$GpuType.Amd && gpuLoad != 0 ||
                            dvfs.getGpuType() == CpuGpuFrequencyManager$GpuType.Mali && rawLoadA == 0 ||
                            dvfs.getGpuType() == CpuGpuFrequencyManager$GpuType.Adreno) {
                        rawLoadA = gpuLoad;
                        rawLoadB = vertexLoad;
                        rawLoadC = fragmentLoad;
                        scaledLoadA = gpuLoad * normalizer;
                        scaledLoadB = vertexLoad * normalizer;
                        scaledLoadC = fragmentLoad * normalizer;
                    }
                }
            }
        }
        else {
            // Without a GPU load read, every frequency and load value reverts to -1.
            gpuFrequency = -1L;
            gpuFrequencyMax = -1L;
            gpuFrequencyLimit = -1L;
            rawLoadA = -1.0f;
            scaledLoadA = -1.0f;
            rawLoadB = -1.0f;
            scaledLoadB = -1.0f;
            rawLoadC = -1.0f;
            scaledLoadC = -1.0f;
        }

        // Cleared on every update, so timings from an earlier call never remain when readCpuLoad
        // is off.
        cpuCoreLoads.clear();

        // Read CPU load via sysinfo
        if (readCpuLoad) {
            JniSysInfo.nReadCpuLoad(reader.getHandle());
            // The parcel holds a core count, then per core the load, normalized load and three
            // longs for frequency, maximum and limit.
            var numSamples = reader.readInt();

            cpuCoreLoads.ensureCapacity(numSamples);

            for (var i = 0; i < numSamples; ++i) {
                var timing = new CpuCoreLoad();
                cpuCoreLoads.add(timing);
                timing.load = reader.readFloat();
                timing.loadNormalized = reader.readFloat();
                timing.frequency = reader.readLong();
                timing.frequencyMax = reader.readLong();
                timing.frequencyLimit = reader.readLong();
            }
        }
    }

    public DynamicValue getContextLabel() {
        return DynamicValue.fromString(formatContextWithApi(contextHandle));
    }

    public ContextGraphicsApi getGraphicsApi() {
        return graphicsApi;
    }

    public DynamicValue getHandleLabel() {
        return DynamicValue.fromString(formatHandleWithMode(contextHandle));
    }

    public long getContextHandle() {
        return contextHandle;
    }

    /**
     * index must be below getCpuCoreCount, or ArrayList throws.
     */
    public CpuCoreLoad getCpuCoreLoad(int index) {
        return cpuCoreLoads.get(index);
    }

    public int getCpuCoreCount() {
        return cpuCoreLoads.size();
    }

    /**
     * Values other than 1 and 2 fall back to the default label.
     */
    public DynamicValue getDriverTypeLabel() {
        var label = "SystemDriver";
        if (driverType == 1) {
            label = "System Driver";
        }
        else if (driverType == 2) {
            label = "Game Driver";
        }
        return DynamicValue.fromString(label);
    }

    public CounterSnapshot getCounterSnapshot(int index) {
        return counterSnapshots.get(index);
    }

    public int getCounterSnapshotCount() {
        return counterSnapshots.size();
    }

    public DynamicValue getRawLoadC() {
        return DynamicValue.fromFloat(rawLoadC);
    }

    public DynamicValue getScaledLoadC() {
        return DynamicValue.fromFloat(scaledLoadC);
    }

    public DynamicValue getGpuFrequency() {
        return DynamicValue.fromLong(gpuFrequency);
    }

    public DynamicValue getRawLoadA() {
        return DynamicValue.fromFloat(rawLoadA);
    }

    public DynamicValue getGpuFrequencyMax() {
        return DynamicValue.fromLong(gpuFrequencyMax);
    }

    /**
     * Returns the plain long instead of a DynamicValue; -1 when not read.
     */
    public long getGpuFrequencyLimit() {
        return gpuFrequencyLimit;
    }

    public DynamicValue getSurfaceMemory() {
        return DynamicValue.fromLong(surfaceMemory);
    }

    public DynamicValue getTextureMemory() {
        return DynamicValue.fromLong(textureMemory);
    }

    public DynamicValue getTotalMemory() {
        return DynamicValue.fromLong(totalMemory);
    }

    public DynamicValue getScaledLoadA() {
        return DynamicValue.fromFloat(scaledLoadA);
    }

    public DynamicValue getRawLoadB() {
        return DynamicValue.fromFloat(rawLoadB);
    }

    public DynamicValue getScaledLoadB() {
        return DynamicValue.fromFloat(scaledLoadB);
    }

    /**
     * Null when the last update had no context or no samples.
     */
    public CounterSnapshot getLastCounterSnapshot() {
        if (!counterSnapshots.isEmpty()) {
            return counterSnapshots.get(counterSnapshots.size() - 1);
        }
        return null;
    }
}
