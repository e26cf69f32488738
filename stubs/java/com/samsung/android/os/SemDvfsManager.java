/*
 * Stand-in for the vendor's frequency-lock manager (SemDvfsManager), which exists only in the
 * framework of the vendor's own devices. There each instance holds one lock (its type: a CPU or GPU
 * minimum or maximum) that pins the frequency to the set value between acquire() and release().
 * This stand-in locks nothing: it keeps the requested value and whether the lock is held, and takes
 * every frequency as a supported step. Only the members the app calls are here.
 */
package com.samsung.android.os;

import android.content.Context;

public class SemDvfsManager {
    public final String name;
    /**
     * The last value given to setDvfsValue, 0 before any.
     */
    public int value = 0;
    /**
     * True between acquire() and release().
     */
    public boolean held = false;

    private SemDvfsManager(String name) {
        this.name = name;
    }

    /**
     * @param type the lock kind: 12 CPU min, 13 CPU max, 16 GPU min, 17 GPU max
     */
    public static SemDvfsManager createInstance(Context context, String name, int type) {
        return new SemDvfsManager(name);
    }

    /**
     * The nearest frequency the hardware supports; without a table of steps, the frequency itself.
     */
    public int getApproximateFrequency(int frequency) {
        return frequency;
    }

    public void setDvfsValue(int value) {
        this.value = value;
    }

    public void acquire() {
        held = true;
    }

    public void release() {
        held = false;
    }
}
