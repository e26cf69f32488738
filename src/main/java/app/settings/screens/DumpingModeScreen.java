/*
 * Panel for picking the dumping mode from a dropdown. onShow loads the mode from app settings into
 * selectedMode and the dropdown, each dropdown change copies the index back into selectedMode, and
 * onClosed writes it to settings as an enum value when saving.
 */
package app.settings.screens;

import app.core.Globals;

import overlay.BaseCategoryPreference;

import com.samsung.gpuwatchapp.GeneralSettingsManager$DumpingMode;
import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.ui.utils.preference2.DropDownPreference;
import com.samsung.gpuwatchapp.ui.utils.preference2.PreferenceCategory;

public class DumpingModeScreen extends BaseCategoryPreference {

    public DropDownPreference modeDropdown = null;

    /**
     * Ordinal of the dumping mode. It is kept here so the dropdown can be restored in onRestore,
     * and it is written to app state only when the panel closes with saving.
     */
    public int selectedMode = 0;

    public DumpingModeScreen() {
        setTitleRes(R.string.title_dumping_mode);
    }

    private void saveSelectedMode() {
        selectedMode = modeDropdown.getSelectedIndex();
    }

    @Override
    public void onRestore() {
        super.onRestore();
        modeDropdown.setSelectedIndex(selectedMode);
    }

    @Override
    public void onClosed(boolean saveChanges) {
        super.onClosed(saveChanges);
        // The dropdown index is used directly as the enum ordinal, so the dumping_mode_items
        // entries must stay in the same order as the enum constants; for example, index 1 saves
        // values()[1].
        if ( saveChanges )
            Globals.settings.setDumpingMode(GeneralSettingsManager$DumpingMode.values()[selectedMode]);
    }

    @Override
    public void onBuild() {
        super.onBuild();

        PreferenceCategory category = new PreferenceCategory();
        addCategory(category);

        // Created here, so onBuild must run before onShow or onRestore touch it.
        modeDropdown = new DropDownPreference();
        modeDropdown.setTitle(R.string.label_dumping_mode);
        modeDropdown.setEntries(R.array.dumping_mode_items);
        modeDropdown.setOnStateChangedListener(this::saveSelectedMode);
        category.addPreference(modeDropdown);
    }

    @Override
    public void onShow() {
        super.onShow();
        selectedMode = Globals.settings.getDumpingMode().ordinal();
        modeDropdown.setSelectedIndex(selectedMode);
    }
}
