/*
 * Edits one widget's settings in place: onBuild adds the header switch, createItemPreferences
 * makes one color picker per color item, and bindSettings wires the listeners and loads the
 * current values. Each change writes straight into the widget's settings object and calls
 * reapplySettings, so there is no separate save step.
 */
package app.settings.screens;

import config.ColorItem;
import config.WidgetConfig;
import config.WidgetEntry;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.ui.utils.preference2.ColorPickerPreference;
import com.samsung.gpuwatchapp.ui.utils.preference2.Preference;
import com.samsung.gpuwatchapp.ui.utils.preference2.SwitchPreference;

/**
 * Settings screen for one widget: an enabled switch in the header, which shows or hides the
 * graph's legend table, plus one color picker for each entry in the widget's color list.
 */
public final class ColorSettingsScreen extends WidgetSettingsCategory {

    public SwitchPreference enabledSwitch = null;
    public ColorPickerPreference[] colorPickers = null;

    public ColorSettingsScreen(WidgetEntry widget) {
        super(widget);
    }

    private void applySwitch(boolean checked) {
        titleEdit.clearFocus();
        widget.getSettings().tableVisible = checked;
        widget.reapplySettings();
    }

    /**
     * The index matches because pickers and items were created one-to-one in
     * createItemPreferences, so the item list must not change size after that.
     */
    private void applyColor(int index) {
        ColorItem item = widget.getSettings().items.get(index);
        item.color = colorPickers[index].getColor();
        widget.reapplySettings();
    }

    @Override
    public Preference[] createItemPreferences() {
        colorPickers = new ColorPickerPreference[widget.getSettings().items.size()];
        for (int i = 0; i < colorPickers.length; ++i)
            colorPickers[i] = new ColorPickerPreference(2131492948);
        return colorPickers;
    }

    @Override
    public void bindSettings(WidgetConfig settings) {
        super.bindSettings(settings);
        final WidgetConfig widgetSettings = widget.getSettings();
        enabledSwitch.setOnCheckedChangedListener(this::applySwitch);
        for (int i = 0; i < colorPickers.length; ++i) {
            colorPickers[i].setColor(widget.getSettings().items.get(i).color);
            // Copied into a final local so each listener keeps its own index instead of the loop
            // variable.
            final int idx = i;
            colorPickers[i].setOnStateChangedListener(() -> applyColor(idx));
        }
        enabledSwitch.setChecked(widgetSettings.tableVisible);
        for (int i = 0; i < widgetSettings.items.size(); ++i) {
            colorPickers[i].setColor(widgetSettings.items.get(i).color);
        }
    }

    @Override
    public void onBuild() {
        super.onBuild();

        // bindSettings uses this switch, so onBuild has to run before it.
        enabledSwitch = new SwitchPreference(true);
        enabledSwitch.setTitle(R.string.title_enabled);
        headerCategory.addPreference(enabledSwitch);
    }
}
