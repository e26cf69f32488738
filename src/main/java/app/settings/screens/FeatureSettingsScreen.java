/*
 * Panel for the sample interval, a feature switch, background color and alpha, and two more
 * switches. It keeps a buffered copy of every value in its fields: onShow loads them from app
 * settings and the DVFS controller, control listeners copy each change back into its field,
 * onRestore and updateViews push the fields to the controls, and onClosed writes them out only
 * when saving. Cancelling therefore leaves app settings untouched, and the fields are overwritten
 * on the next onShow.
 */
package app.settings.screens;

import app.core.Globals;

import overlay.BaseCategoryPreference;

import android.graphics.Color;
import android.view.View;

import com.samsung.gpuwatchapp.GeneralSettingsManager$FeatureMode;
import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.SettingsManager;
import com.samsung.gpuwatchapp.ui.utils.preference2.ColorPickerPreference;
import com.samsung.gpuwatchapp.ui.utils.preference2.DropDownPreference;
import com.samsung.gpuwatchapp.ui.utils.preference2.PreferenceCategory;
import com.samsung.gpuwatchapp.ui.utils.preference2.SeekBarPreference;
import com.samsung.gpuwatchapp.ui.utils.preference2.SwitchPreference;

public final class FeatureSettingsScreen extends BaseCategoryPreference {

    public DropDownPreference intervalDropdown = null;
    public SwitchPreference featureSwitch = null;
    public ColorPickerPreference colorPicker = null;
    public SeekBarPreference alphaSeekBar = null;
    public SwitchPreference gridSwitch = null;
    public SwitchPreference marginsSwitch = null;

    /**
     * Buffered values filled by onShow and changed by the control listeners; intervalIndex indexes
     * intervalValues, and alpha ranges from 0 to 255, the seek bar maximum.
     */
    public int intervalIndex = 0;
    public boolean enabledFlag = false;
    public int colorValue = Color.BLACK;
    public int alpha = 0;
    public boolean gridEnabled = false;
    public boolean marginsEnabled = false;

    public FeatureSettingsScreen() {
        setTitleRes(R.string.title_feature_settings);
    }

    /**
     * This is an instance initializer, so Globals.resources must already be set when the panel is
     * constructed; its order must match featureOptions_interval_entries, since one dropdown index
     * selects from both.
     */
    public final int[] intervalValues = Globals.resources.getIntArray(R.array.featureOptions_interval_values);

    private void readIntervalIndex() {
        intervalIndex = intervalDropdown.getSelectedIndex();
    }

    private void readEnabledFlag() {
        enabledFlag = featureSwitch.isChecked();
    }

    private void readColor() {
        colorValue = colorPicker.getColor();
    }

    private void readAlpha() {
        alpha = alphaSeekBar.getProgress();
    }

    private void readGridEnabled() {
        gridEnabled = gridSwitch.isChecked();
    }

    private void readMarginsEnabled() {
        marginsEnabled = marginsSwitch.isChecked();
    }

    public final void updateViews() {
        intervalDropdown.setSelectedIndex(intervalIndex);
        // the switch is hidden in User mode
        featureSwitch.setVisibility(Globals.settings.getFeatureMode() == GeneralSettingsManager$FeatureMode.User ? View.GONE : View.VISIBLE);
        featureSwitch.setChecked(enabledFlag);
        colorPicker.setColor(colorValue);
        alphaSeekBar.setProgress(alpha);
        gridSwitch.setChecked(gridEnabled);
        marginsSwitch.setChecked(marginsEnabled);
    }

    // index of the largest interval value not above the current sample interval
    public final int findIntervalIndex() {
        // For example, with values 100, 250 and 500 and an interval of 300, index 2 is the first
        // value above it and 1 is returned; an interval of 50 gives 0 through the max, and 600
        // passes the whole loop and gives 2, the last index.
        final int interval = (int) Globals.settings.getUpdateInterval();
        for (int i = 0; i < intervalValues.length; i++) {
            if ( intervalValues[i] > interval )
                return Math.max(i - 1, 0);
        }
        return intervalValues.length - 1;
    }

    @Override
    public void onRestore() {
        super.onRestore();
        updateViews();
    }

    @Override
    public void onClosed(boolean saveChanges) {
        super.onClosed(saveChanges);
        if ( saveChanges ) {
            // The switch state drives the controller directly rather than a setting; onShow reads
            // it back from isDvfsAcquired.
            Globals.dvfsController.setActive(enabledFlag);
            // Only RGB is taken from the picker and the seek bar supplies alpha: a picker color of
            // 0xFF336699 with alpha 128 saves 0x80336699.
            int color = Color.argb(alpha, Color.red(colorValue), Color.green(colorValue), Color.blue(colorValue));
            Globals.settings.update(intervalValues[intervalIndex], color, gridEnabled, marginsEnabled);
        }
    }

    @Override
    public void onBuild() {
        super.onBuild();

        PreferenceCategory intervalCategory = new PreferenceCategory();
        PreferenceCategory appearanceCategory = new PreferenceCategory();
        PreferenceCategory otherCategory = new PreferenceCategory();

        intervalDropdown = new DropDownPreference();
        intervalDropdown.setTitle(R.string.title_interval);
        intervalDropdown.setEntries(R.array.featureOptions_interval_entries);

        featureSwitch = new SwitchPreference(true);
        featureSwitch.setTitle(R.string.title_featureOptions_enabled);

        colorPicker = new ColorPickerPreference();
        colorPicker.setTitle(R.string.title_color);

        alphaSeekBar = new SeekBarPreference();
        alphaSeekBar.setTitle(R.string.title_alpha);
        alphaSeekBar.setMax(255);

        gridSwitch = new SwitchPreference(true);
        gridSwitch.setTitle(R.string.title_background);

        marginsSwitch = new SwitchPreference(true);
        marginsSwitch.setTitle(R.string.title_developer_info);

        intervalCategory.addPreference(intervalDropdown);
        intervalCategory.addPreference(featureSwitch);
        appearanceCategory.addPreference(colorPicker);
        appearanceCategory.addPreference(alphaSeekBar);
        otherCategory.addPreference(gridSwitch);
        otherCategory.addPreference(marginsSwitch);
        addCategory(intervalCategory);
        addCategory(appearanceCategory);
        addCategory(otherCategory);

        // Listeners are attached after the controls are built and only copy into fields, so moving
        // a control never writes settings by itself.
        intervalDropdown.setOnStateChangedListener(this::readIntervalIndex);
        featureSwitch.setOnStateChangedListener(this::readEnabledFlag);
        colorPicker.setOnStateChangedListener(this::readColor);
        alphaSeekBar.setOnStateChangedListener(this::readAlpha);
        gridSwitch.setOnStateChangedListener(this::readGridEnabled);
        marginsSwitch.setOnStateChangedListener(this::readMarginsEnabled);
    }

    @Override
    public void onShow() {
        super.onShow();
        // The interval is snapped to a dropdown entry, so a stored value between two entries shows
        // the lower one.
        intervalIndex = findIntervalIndex();
        enabledFlag = Globals.dvfsController.isDvfsAcquired();
        SettingsManager state = Globals.settings;
        // Color and alpha are read separately and recombined on save.
        colorValue = state.getOpaqueBgColor();
        alpha = state.getBgAlpha();
        gridEnabled = state.isGridEnabled();
        marginsEnabled = state.isMarginsEnabled();
        // Pushes the loaded fields to the controls in one pass. onRestore repeats this with
        // whatever the fields hold at that time.
        updateViews();
    }
}
