/*
 * Holds general widget settings in memory with defaults and mirrors them in the GeneralSettings
 * preferences file. load reads every key back and then refreshes the resolution label and widget
 * themes; each setter stores the new value, writes all settings through save and reapplies widget
 * themes. Both modes are stored by enum ordinal.
 */
package com.samsung.gpuwatchapp;

import app.core.Globals;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public final class SettingsManager {
    /**
     * Black at half opacity.
     */
    public static final int DEFAULT_BG_COLOR = Color.argb(0.5f, 0.0f, 0.0f, 0.0f);

    public GeneralSettingsManager$DumpingMode dumpingMode = GeneralSettingsManager$DumpingMode.AllFrames;
    public GeneralSettingsManager$FeatureMode featureMode = GeneralSettingsManager$FeatureMode.User;

    public long    updateInterval = 250L;
    public int     bgColor        = DEFAULT_BG_COLOR;
    public boolean gridEnabled    = true;
    public boolean marginsEnabled = true;
    /**
     * Obtained at construction, so Globals.appContext must be set before a SettingsManager is
     * created.
     */
    public final SharedPreferences prefs = Globals.appContext.getSharedPreferences("GeneralSettings", Context.MODE_PRIVATE);

    public static boolean isSupported() {
        if ("Combination".matches("Mojito")) {
            return false;
        }
        if ("Combination".matches("Hotdog")) {
            return false;
        }
        if ("Combination".matches("Waffle")) {
            return false;
        }
        return true;
    }

    public GeneralSettingsManager$DumpingMode getDumpingMode() {
        return dumpingMode;
    }

    public GeneralSettingsManager$FeatureMode getFeatureMode() {
        return featureMode;
    }

    /**
     * Creates a new native parcel on each call, has sysinfo write the vendor into it and reads one
     * int.
     */
    public int readGpuVendor() {
        var reader = new GpuVendorReader();
        JniSysInfo.nGetGpuVendor(reader.getHandle());
        return reader.readInt();
    }

    public long getUpdateInterval() {
        return updateInterval;
    }

    public int getBgColor() {
        return bgColor;
    }

    /**
     * Forces alpha to 0xFF and keeps the colour; 0x80102030 becomes 0xFF102030.
     */
    public int getOpaqueBgColor() {
        return bgColor | 0xFF000000;
    }

    /**
     * Alpha is the top byte, 0 to 255.
     */
    public int getBgAlpha() {
        return Color.alpha(bgColor);
    }

    public void load() {
        // load and save must use identical key strings; changing one side leaves the stored value
        // unread and the default used.
        updateInterval = prefs.getLong("GeneralWidgetsUpdateInterval", 250L);
        bgColor        = prefs.getInt("GeneralWidgetsBgColor", DEFAULT_BG_COLOR);
        gridEnabled    = prefs.getBoolean("GeneralWidgetsGridEnabled", true);
        marginsEnabled = prefs.getBoolean("GeneralWidgetsMarginsEwnabled", true);
        // Stored ordinals index values() directly, so a number outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        dumpingMode = GeneralSettingsManager$DumpingMode.values()[prefs.getInt("DumpingMode", GeneralSettingsManager$DumpingMode.AllFrames.ordinal())];
        featureMode = GeneralSettingsManager$FeatureMode.values()[prefs.getInt("FeatureMode", GeneralSettingsManager$FeatureMode.User.ordinal())];

        // Update modules
        Globals.frameRecorder.updateResolutionLabel();
        Globals.widgets.applyWidgetThemes();
    }

    public boolean isGridEnabled() {
        return gridEnabled;
    }

    public boolean isMarginsEnabled() {
        return marginsEnabled;
    }

    public final void save() {
        var editor = prefs.edit();

        editor.putInt("GeneralWidgetsBgColor", bgColor);
        editor.putLong("GeneralWidgetsUpdateInterval", updateInterval);
        editor.putBoolean("GeneralWidgetsGridEnabled", gridEnabled);
        editor.putBoolean("GeneralWidgetsMarginsEwnabled", marginsEnabled);
        editor.putInt("DumpingMode", dumpingMode.ordinal());
        editor.putInt("FeatureMode", featureMode.ordinal());
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Sets all four values and then saves once, instead of one write per value.
     */
    public void update(long updateInterval, int bgColor, boolean gridEnabled, boolean marginsEnabled) {
        this.updateInterval = updateInterval;
        this.bgColor = bgColor;
        this.gridEnabled = gridEnabled;
        this.marginsEnabled = marginsEnabled;
        saveAndRefresh();
    }

    public final void saveAndRefresh() {
        save();
        Globals.widgets.applyWidgetThemes();
    }

    public void setDumpingMode(GeneralSettingsManager$DumpingMode mode) {
        dumpingMode = mode;
        saveAndRefresh();
    }

    public void setFeatureMode(GeneralSettingsManager$FeatureMode mode) {
        featureMode = mode;
        // Only feature mode also refreshes the resolution label, done before saving.
        Globals.frameRecorder.updateResolutionLabel();
        saveAndRefresh();
    }

    public void setUpdateInterval(long interval) {
        updateInterval = interval;
        saveAndRefresh();
    }
}
