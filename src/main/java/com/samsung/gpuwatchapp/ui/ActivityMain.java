/*
 * Main screen that hosts the settings fragment and a floating plus menu, whose two sub-buttons
 * open widget-adding screens for presets and custom widgets. onCreate builds the menu before the
 * fragment and registers with activityHolder; onDestroy undoes that. The other public methods
 * refresh the fragment and the menu, so they rely on onCreate having run. The menu is enabled only
 * while the controller runs.
 */
package com.samsung.gpuwatchapp.ui;

import app.core.Globals;
import app.core.SignatureChecker;

import activities.BaseActivity;

import app.settings.screens.AddWidgetsScreen;
import app.settings.screens.GpuSettingsFragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.ui.prefs.AddWidgetsDialog$AddScenario;

/** Main activity. **/
public final class ActivityMain extends BaseActivity {
    /**
     * This field and the three below stay null until onCreate, and the methods below dereference
     * them.
     */
    public GpuSettingsFragment settingsFragment = null;
    public AddWidgetsScreen presetWidgetsFragment = null;
    public AddWidgetsScreen customWidgetsFragment = null;
    public FloatingButtonsMenu floatingMenu = null;

    private void addPresetWidgets() {
        presetWidgetsFragment.show();
    }

    private void addCustomWidgets() {
        customWidgetsFragment.show();
    }

    /**
     * Delegates to the fragment set in onCreate, new or restored.
     */
    public void refreshWidgetList() {
        settingsFragment.populateWidgets();
    }

    public void refreshWidgets() {
        presetWidgetsFragment.refreshTabs();
        customWidgetsFragment.refreshTabs();
    }

    /**
     * Keeps the menu usable only while monitoring runs; disabling also collapses an open menu.
     */
    public void updateMenuEnabled() {
        floatingMenu.setEnabled(Globals.controller.isRunning());
    }

    public final void setupFloatingMenu() {
        // The Presets and Custom scenarios differ only in the AddWidgetsScreen they configure.
        presetWidgetsFragment  = new AddWidgetsScreen(AddWidgetsDialog$AddScenario.FromPresets);
        customWidgetsFragment = new AddWidgetsScreen(AddWidgetsDialog$AddScenario.Custom);

        floatingMenu = findViewById(R.id.floating_menu);
        floatingMenu.setVisibility(View.VISIBLE);
        // Each sub-button is inserted at index 0, so Custom, added last, sits before From presets
        // in the container.
        floatingMenu.addSubButton(R.string.from_presets, this::addPresetWidgets);
        floatingMenu.addSubButton(R.string.custom, this::addCustomWidgets);
        floatingMenu.setEnabled(Globals.controller.isRunning());
    }

    @Override public void onBackPressed() {
        // Back first closes an open menu and only leaves the activity when the menu is closed.
        if (floatingMenu.isExpanded()) {
            floatingMenu.collapse();
            return;
        }
        super.onBackPressed();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addToEndOfToolbar(
            Globals.inflater.inflate(R.layout.app_title, null)
        );

        setupFloatingMenu();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment untypedFragment = manager.findFragmentById(R.id.preferences_fragment);
        if (untypedFragment != null) {
            settingsFragment = (GpuSettingsFragment)untypedFragment;
            transaction.show(untypedFragment);
        } else {
            settingsFragment = new GpuSettingsFragment();
            transaction.replace(R.id.preferences_fragment, settingsFragment);
        }

        transaction.commit();

        // Paired with unregister in onDestroy, so the holder never keeps a destroyed activity.
        Globals.activityHolder.register(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();

        Globals.activityHolder.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A check that turns the in-house mode on rebuilds the activity once.
        if (SignatureChecker.verifyInHouseSignature()) recreate();
    }
}
