/*
 * Keeps a histogram of frame rates built from successive frame timestamps and derives the median
 * frame rate and stability from it. recordFrameTime turns each timestamp difference into a bin and
 * returns the frame time, and countEmptyFrame adds a frame at bin 0. computeStats has to run
 * computeMedian before computeStability, because stability is measured around the median. The
 * median is stored in bin units, and getMedian converts it to fps.
 */
package cyvalor;

import app.gpu.dynamictype.DynamicValue;
import com.samsung.gpuwatchapp.utils.strongdynamictype.StrongDynamicType.DataType;
import util.MathUtils;
import logging.Logger;

public final class FrameHistogram {
    // Frame counts per frame-rate bin of 0.1 fps, clamped to 0..120 fps
    public final int[] frameCounts = new int[1201];
    public long prevTimestamp = 0;
    public float median = -1;
    public float stability = -1;
    public int totalFrames = 0;

    public void countEmptyFrame() {
        frameCounts[0]++;
        totalFrames++;
    }

    public DynamicValue recordFrameTime(long timestamp) {
        long frameTime = 0;
        float frameSeconds = 0;
        DynamicValue result;

        // The first call after construction or reset has no previous timestamp, so it only stores
        // the timestamp and returns an invalid value.
        if (prevTimestamp != 0) {
            frameTime = timestamp - prevTimestamp;
            if (frameTime <= 0) {
                Logger.error("ERROR! FrameTime <= 0, timeStamp is " + timestamp + "    prevTimestamp is " + prevTimestamp);
            }
        }

        if (frameTime > 0) {
            // frameSeconds holds the frame time in seconds, and the bin is its inverse times ten.
            // For example, 16,666,667 ns gives about 0.0167 s, which is 60 fps, bin 600.
            frameSeconds = frameTime / 1000000000.0F;
            int index = Math.round(1.0F / frameSeconds * 10.0F);
            index = MathUtils.clamp(index, 0, frameCounts.length - 1);
            frameCounts[index]++;
            totalFrames++;
            result = DynamicValue.fromFloat(frameSeconds);
        } else {
            result = DynamicValue.obtain(DataType.UnsignedFloat);
            result.invalidate();
        }

        prevTimestamp = timestamp;

        return result;
    }

    public void computeMedian() {
        median = 0;

        // Finds the first bin where the running count passes half the total. With bins 590:1,
        // 600:2 and 610:1, the total is four and half is 2; bin 600 reaches 3 and cumulative -
        // count is 1, not 2, so the median is 600.
        int half = totalFrames / 2;
        int prevNonZero = 0;
        int cumulative = 0;

        for (int value = 0; value <= frameCounts.length - 1; value++) {
            int count = frameCounts[value];
            cumulative += count;
            if (cumulative > half) {
                // Even count split exactly between two bins: take their midpoint
                if (totalFrames % 2 == 0 && cumulative - count == half) {
                    median = (prevNonZero + value) * 0.5F;
                } else {
                    median = value;
                }

                break;
            }

            if (count != 0) {
                prevNonZero = value;
            }
        }
    }

    // Share of frames within 80%..120% of the median frame rate
    public void computeStability() {
        // With a median of 600 (60 fps) the window is bins 480 to 720, and the end is capped at
        // the last bin.
        int start = Math.round(median * 0.8F);
        int end = Math.min(Math.round(median * 1.2F), frameCounts.length - 1);

        if (start >= frameCounts.length - 1) {
            stability = 1.0F;
        } else {
            int count = 0;

            for (int i = start; i <= end; i++) {
                count += frameCounts[i];
            }

            stability = (float) count / totalFrames;
        }
    }

    public float getMedian() {
        // Bins are tenths of fps, so bin 600 reads as 60.0.
        return median * 0.1F;
    }

    public float getStability() {
        return stability;
    }

    public void computeStats() {
        computeMedian();
        computeStability();
    }

    public void reset() {
        totalFrames = 0;
        prevTimestamp = 0;

        for (int i = 0; i <= frameCounts.length - 1; i++) {
            frameCounts[i] = 0;
        }
    }
}
