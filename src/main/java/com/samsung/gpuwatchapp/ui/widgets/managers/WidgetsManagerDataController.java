/*
 * Persists the widget list in the private "WidgetsManagerSettings" preferences. saveSettings
 * writes list-level keys, then, for each widget, a block of keys prefixed "widget<id>." that holds
 * its settings, one position per orientation, and its colour items. onStop reads the same keys
 * back into new WidgetConfig objects, or seeds a default set when the marker key is missing.
 * onWidgetsChanged folds change notices into one posted save, and onWidgetRemoved deletes one
 * widget's key block.
 */
package com.samsung.gpuwatchapp.ui.widgets.managers;

import app.core.Globals;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import config.ColorItem;
import config.WidgetConfig;
import config.WidgetEntry;

import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$Orientation;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$Position;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$SizeType;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$WidgetType;

import support.WidgetListUtils;

import nortetix.recording.WidgetLayoutBuilder;

import java.util.Collection;

public abstract class WidgetsManagerDataController extends WidgetsManagerConfigurationResolver {
    /**
     * True from the moment a save is posted until saveSettings finishes; a direct saveSettings
     * call also clears it, and the posted save still runs later.
     */
    public boolean savePending = false;
    public final SharedPreferences prefs =
            Globals.appContext.getSharedPreferences("WidgetsManagerSettings", Context.MODE_PRIVATE);

    @Override
    public final void onWidgetRemoved(WidgetConfig config) {
        // This mirrors every key saveSettings writes for one widget. The per-value loop only
        // clears as many entries as config.items holds right now.
        SharedPreferences.Editor editor = prefs.edit();
        // Same "widget<id>." prefix that saveSettings writes under; the list-level count and
        // generation keys are not touched here and change only on the next save.
        String keyPrefix = "widget" + config.id + ".";
        editor.remove(keyPrefix + "id");
        editor.remove(keyPrefix + "hasCustomName");
        editor.remove(keyPrefix + "name");
        editor.remove(keyPrefix + "showLegend");
        editor.remove(keyPrefix + "size");
        editor.remove(keyPrefix + "hasWrapContentHeight");
        editor.remove(keyPrefix + "fullWidth");
        editor.remove(keyPrefix + "type");
        editor.remove(keyPrefix + "defaultPos");
        int orientationCount = WidgetSettings$Orientation.values().length;
        for (int i = 0; i < orientationCount; i++) {
            editor.remove(keyPrefix + "wInited" + i);
            editor.remove(keyPrefix + "wPosX" + i);
            editor.remove(keyPrefix + "wPosY" + i);
        }
        editor.remove(keyPrefix + "valueCount");
        for (int v = 0; v < config.items.size(); v++) {
            String valuePrefix = keyPrefix + "value" + v + ".";
            editor.remove(valuePrefix + "valueId");
            editor.remove(valuePrefix + "color");
            editor.remove(valuePrefix + "filled");
        }
        // apply commits to memory at once and writes to disk in the background.
        editor.apply();
    }

    // Schedules a single save on the main thread for any number of changes made before it runs
    @Override
    public final void onWidgetsChanged() {
        if (!savePending) {
            savePending = true;
            Globals.mainHandler.post(() -> saveSettings());
        }
    }

    public final void saveSettings() {
        SharedPreferences.Editor editor = prefs.edit();
        // Marker whose presence makes onStop load saved widgets instead of seeding defaults.
        editor.putBoolean("Initedv0.42", true);
        // Restored by onStop, so WidgetLayoutBuilder.nextWidgetOrder carries over across restarts.
        editor.putLong("GeneralWidgetSettingsGenerationId", WidgetLayoutBuilder.nextWidgetOrder);
        editor.putInt("GeneralWidgetsCount", widgets.size());
        for (int i = 0; i < widgets.size(); i++) {
            WidgetEntry entry = widgets.get(i);
            WidgetConfig config = entry.getConfig();
            // Maps list index to widget id, which fixes the load order; for example, ids 7 and 3
            // give generation0=7 and generation1=3, with key blocks widget7.* and widget3.*.
            editor.putLong("generation" + i, config.id);
            String keyPrefix = "widget" + config.id + ".";
            editor.putBoolean(keyPrefix + "hasCustomName", config.customTitle);
            editor.putString(keyPrefix + "name", config.title);
            editor.putBoolean(keyPrefix + "showLegend", config.tableVisible);
            // Enums are stored as ordinals, so reordering constants changes what saved data means,
            // and an ordinal past the end throws when onStop indexes values().
            editor.putInt(keyPrefix + "size", config.size.ordinal());
            editor.putBoolean(keyPrefix + "hasWrapContentHeight", config.wrapHeight);
            editor.putBoolean(keyPrefix + "fullWidth", config.fullWidth);
            editor.putInt(keyPrefix + "type", config.type.ordinal());
            editor.putInt(keyPrefix + "defaultPos", config.defaultPos.ordinal());
            int orientationCount = WidgetSettings$Orientation.values().length;
            for (int j = 0; j < orientationCount; j++) {
                editor.putBoolean(keyPrefix + "wInited" + j, config.inited[j]);
                editor.putFloat(keyPrefix + "wPosX" + j, config.positions[j].x);
                editor.putFloat(keyPrefix + "wPosY" + j, config.positions[j].y);
            }
            editor.putInt(keyPrefix + "valueCount", config.items.size());
            // When a widget loses items, the old higher value<n> keys stay behind but are never
            // read, because loading stops at valueCount; for example, 3 items then 2 leaves
            // value2.* unused.
            for (int v = 0; v < config.items.size(); v++) {
                String valuePrefix = keyPrefix + "value" + v + ".";
                // Items are stored by their sequence number, which onStop resolves back through
                // Globals.frameRecorder.getValue.
                int valueId = config.items.get(v).entry.getSequence();
                editor.putInt(valuePrefix + "valueId", valueId);
                editor.putInt(valuePrefix + "color", config.items.get(v).color);
                editor.putBoolean(valuePrefix + "filled", config.items.get(v).filled);
            }
        }
        editor.apply();
        savePending = false;
    }

    @Override
    public final void onStop() {
        // With no marker, every widget WidgetListUtils collects for the current feature mode is
        // added, and the scheduled save writes the marker so that later calls load instead.
        if (!prefs.getBoolean("Initedv0.42", false)) {
            Collection<WidgetConfig> allWidgets = WidgetListUtils.collectWidgets(
                    Globals.settings.getFeatureMode(), templates);
            addWidgets(allWidgets.toArray(new WidgetConfig[0]), false);
            onWidgetsChanged();
        } else {
            WidgetLayoutBuilder.nextWidgetOrder = prefs.getLong("GeneralWidgetSettingsGenerationId", 0);
            int widgetCount = prefs.getInt("GeneralWidgetsCount", 0);
            WidgetConfig[] loadedWidgets = new WidgetConfig[widgetCount];
            for (int i = 0; i < widgetCount; i++) {
                // A missing entry reads as id 0, and every key below then falls back to its
                // default.
                long generationId = prefs.getLong("generation" + i, 0);
                String keyPrefix = "widget" + generationId + ".";
                WidgetConfig config = new WidgetConfig();
                config.id = generationId;
                config.customTitle = prefs.getBoolean(keyPrefix + "hasCustomName", false);
                // Defaults for missing keys: title "Error", legend shown, Medium size, Text type,
                // the first Position constant, and white items.
                config.title = prefs.getString(keyPrefix + "name", "Error");
                config.tableVisible = prefs.getBoolean(keyPrefix + "showLegend", true);
                int sizeOrdinal = prefs.getInt(keyPrefix + "size", WidgetSettings$SizeType.Medium.ordinal());
                config.size = WidgetSettings$SizeType.values()[sizeOrdinal];
                config.wrapHeight = prefs.getBoolean(keyPrefix + "hasWrapContentHeight", false);
                config.fullWidth = prefs.getBoolean(keyPrefix + "fullWidth", false);
                int typeOrdinal = prefs.getInt(keyPrefix + "type", WidgetSettings$WidgetType.Text.ordinal());
                config.type = WidgetSettings$WidgetType.values()[typeOrdinal];
                int defaultPosOrdinal = prefs.getInt(keyPrefix + "defaultPos", 0);
                config.defaultPos = WidgetSettings$Position.values()[defaultPosOrdinal];
                int orientationCount = WidgetSettings$Orientation.values().length;
                for (int j = 0; j < orientationCount; j++) {
                    config.inited[j] = prefs.getBoolean(keyPrefix + "wInited" + j, false);
                    config.positions[j].x = prefs.getFloat(keyPrefix + "wPosX" + j, 0);
                    config.positions[j].y = prefs.getFloat(keyPrefix + "wPosY" + j, 0);
                }
                int valueCount = prefs.getInt(keyPrefix + "valueCount", 0);
                for (int v = 0; v < valueCount; v++) {
                    String valuePrefix = keyPrefix + "value" + v + ".";
                    int valueId = prefs.getInt(valuePrefix + "valueId", 0);
                    ColorItem colorItem = new ColorItem();
                    colorItem.entry = Globals.frameRecorder.getValue(valueId);
                    colorItem.color = prefs.getInt(valuePrefix + "color", Color.WHITE);
                    colorItem.filled = prefs.getBoolean(valuePrefix + "filled", false);
                    config.items.add(colorItem);
                }
                loadedWidgets[i] = config;
            }
            // Widgets are added in stored order, index 0 first.
            addWidgets(loadedWidgets, false);
        }
    }
}
