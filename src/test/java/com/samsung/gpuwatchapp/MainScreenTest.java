package com.samsung.gpuwatchapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreferenceCompat;

import app.core.Globals;
import app.settings.screens.GpuSettingsFragment;
import com.samsung.gpuwatchapp.ui.ActivityAppSelectionOfDumpHistory;
import com.samsung.gpuwatchapp.ui.ActivityDumpSelectionOfDumpHistory;
import com.samsung.gpuwatchapp.ui.ActivityMain;
import com.samsung.gpuwatchapp.ui.FloatingButtonsMenu;
import overlay.BasePreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen, Dev mode and the dump history, driven by taps on the rows the lists show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public final class MainScreenTest {
    private static final String GAME  = AppDriver.GAME;
    private static final String GONE  = "com.example.gone";
    private static final String OTHER = "com.example.other";

    private final List<GpuSettingsFragment> screens = new ArrayList<>();

    @Before
    public void newProcess() {
        AppDriver.newProcess();
    }

    /**
     * The switch's Timer thread would otherwise post its update into the next test.
     */
    @After
    public void stopTimers() {
        for (var screen : screens) {
            if (screen.timer != null) {
                screen.timer.cancel();
            }
        }
    }

    private ActivityMain startApp() {
        var activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        AppDriver.idle(100);
        screens.add(activity.settingsFragment);
        return activity;
    }

    /**
     * Builds the activity that the last tap on from asked Android to start.
     */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        var intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        var controller = Robolectric.buildActivity(type, intent).setup();
        AppDriver.idle(100);
        return controller;
    }

    /**
     * The main screen's dump-history row, tapped.
     */
    private ActivityController<ActivityAppSelectionOfDumpHistory> openHistory() {
        var main = startApp();
        tap(main.settingsFragment, "dump_history");
        return follow(main, ActivityAppSelectionOfDumpHistory.class);
    }

    /**
     * The first app row in the apps list, tapped.
     */
    private static ActivityController<ActivityDumpSelectionOfDumpHistory> openDumps(Activity apps) {
        firstRow(screenOf(apps)).performClick();
        return follow(apps, ActivityDumpSelectionOfDumpHistory.class);
    }

    /**
     * The row of the first item of the screen's list.
     */
    private static View firstRow(PreferenceFragmentCompat screen) {
        var first = ((PreferenceGroup) screen.findPreference("category")).getPreference(0);
        return AppDriver.row(screen, p -> p == first);
    }

    /**
     * The confirmation on screen has the title; OK is pressed.
     */
    private static void confirm(String title) {
        assertEquals(title, BasePreference.shown.titleView.getText().toString());
        BasePreference.shown.doneButton.performClick();
    }

    /**
     * Waits on the real clock until the switch's Timer thread has posted its update and the main
     * looper has run it; returns the time it was seen.
     */
    private static long awaitRunning(boolean running) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (Globals.controller.isRunning() != running && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            AppDriver.idle(0);
        }
        assertEquals(running, Globals.controller.isRunning());
        return System.currentTimeMillis();
    }

    private static PreferenceFragmentCompat screenOf(Activity activity) {
        return (PreferenceFragmentCompat) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.preferences_fragment);
    }

    private static View row(PreferenceFragmentCompat screen, String key) {
        return AppDriver.row(screen, p -> key.equals(p.getKey()));
    }

    private static void tap(PreferenceFragmentCompat screen, String key) {
        row(screen, key).performClick();
        AppDriver.idle(0);
    }

    /**
     * The titles of the rows on screen, in order.
     */
    private static List<String> titles(PreferenceFragmentCompat screen) {
        AppDriver.idle(100);
        var list = screen.getListView();
        var titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(android.R.id.title);
            if (title != null && title.getVisibility() == View.VISIBLE && title.length() > 0) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /**
     * Job 1: the launcher activity shows the switch (off), the widget rows, general settings, the
     * dump history and the "+" menu, which stays disabled while monitoring is off.
     */
    @Test
    public void startShowsTheMainScreen() {
        var activity = startApp();
        var screen   = activity.settingsFragment;

        var expected = new ArrayList<>(List.of("Monitoring", "Widgets"));
        for (var entry : Globals.widgets.getWidgets()) {
            expected.add(entry.getConfig().title);
        }
        assertEquals(5, expected.size());
        expected.addAll(List.of("General", "General settings", "History of dumps"));
        assertEquals(expected, titles(screen));
        assertFalse(((SwitchPreferenceCompat) screen.findPreference("enabled")).isChecked());

        FloatingButtonsMenu menu = activity.findViewById(R.id.floating_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertFalse(menu.mainButton.isEnabled());
        assertEquals(2, menu.subButtons.size());
    }

    /**
     * Job 9: on a debuggable build the eighth quick toggle in a row turns Dev mode on, with its
     * toast and the special category; the render-stage switch then adds and removes its widget.
     */
    @Test
    public void eightQuickTogglesTurnOnDevMode() {
        ShadowSystemProperties.override("ro.debuggable", "1");
        var screen  = startApp().settingsFragment;
        var enabled = row(screen, "enabled");

        for (int i = 0; i < 7; i++) {
            enabled.performClick();
        }
        assertEquals(6, screen.rapidTapCount);
        assertFalse(screen.findPreference("widgets_special").isVisible());
        assertNull(ShadowToast.getLatestToast());

        enabled.performClick();
        assertEquals(GeneralSettingsManager$FeatureMode.Dev, Globals.settings.getFeatureMode());
        assertEquals("Developer mode is on", ShadowToast.getTextOfLatestToast());
        assertTrue(titles(screen).containsAll(List.of("Special widgets", "Dumping", "Render stage")));

        tap(screen, "render_stage");
        assertTrue(Globals.widgets.hasRenderStageWidget());
        assertTrue(((SwitchPreferenceCompat) screen.findPreference("render_stage")).isChecked());
        tap(screen, "render_stage");
        assertFalse(Globals.widgets.hasRenderStageWidget());
        assertFalse(((SwitchPreferenceCompat) screen.findPreference("render_stage")).isChecked());
    }

    /**
     * Job 11: the history row opens the apps with dumps (an installed app by its label, another by
     * its package name); an app opens its dumps, newest first.
     */
    @Test
    public void dumpHistoryListsAppsThenTheirDumps() throws Exception {
        AppDriver.install(GAME, AppDriver.GAME_UID);
        var older = AppDriver.dump(GAME, 1_700_000_000_000L);
        var newer = AppDriver.dump(GAME, 1_700_000_060_000L);
        AppDriver.dump(GONE, 1_700_000_000_000L);

        var apps = openHistory().get();
        assertEquals(List.of("game", GONE), titles(screenOf(apps)));

        var dumps = openDumps(apps).get();
        assertEquals("game", dumps.getTitle().toString());
        assertEquals(List.of(newer.getDateTime().toString(), older.getDateTime().toString()), titles(screenOf(dumps)));
    }

    /**
     * The switch applies its state on the real clock 1 s after the tap (a java.util.Timer, not the
     * looper), and the "+" menu follows the monitoring state.
     */
    @Test
    public void switchStartsAndStopsMonitoringOneSecondLater() throws Exception {
        var activity = startApp();
        var screen   = activity.settingsFragment;

        long tapped = System.currentTimeMillis();
        tap(screen, "enabled");
        AppDriver.idle(5000);
        assertFalse(Globals.controller.isRunning());
        assertTrue(awaitRunning(true) - tapped >= 1000);
        assertNotNull(AppDriver.startRequestedService());
        assertTrue(activity.floatingMenu.mainButton.isEnabled());

        tapped = System.currentTimeMillis();
        tap(screen, "enabled");
        assertTrue(Globals.controller.isRunning());
        assertTrue(awaitRunning(false) - tapped >= 1000);
        assertFalse(activity.floatingMenu.mainButton.isEnabled());
    }

    /**
     * A toggle 1 s or more after the last one starts the count again; a release build never counts,
     * and there a toggle takes Dev mode back to User (the engineering check is locked).
     */
    @Test
    public void slowTogglesAndReleaseBuildsDoNotTurnOnDevMode() {
        ShadowSystemProperties.override("ro.debuggable", "1");
        var screen  = startApp().settingsFragment;
        var enabled = row(screen, "enabled");

        for (int i = 0; i < 7; i++) {
            enabled.performClick();
        }
        screen.lastToggleTime -= 1000;
        enabled.performClick();
        assertEquals(0, screen.rapidTapCount);
        for (int i = 0; i < 6; i++) {
            enabled.performClick();
        }
        assertEquals(6, screen.rapidTapCount);
        assertEquals(GeneralSettingsManager$FeatureMode.User, Globals.settings.getFeatureMode());

        ShadowSystemProperties.override("ro.debuggable", "0");
        for (int i = 0; i < 8; i++) {
            enabled.performClick();
        }
        assertEquals(GeneralSettingsManager$FeatureMode.User, Globals.settings.getFeatureMode());
        assertFalse(screen.findPreference("widgets_special").isVisible());

        screen.switchToDevMode();
        enabled.performClick();
        assertEquals(GeneralSettingsManager$FeatureMode.User, Globals.settings.getFeatureMode());
        assertFalse(screen.findPreference("widgets_special").isVisible());
    }

    /**
     * Toggling monitoring drops the special widgets and unchecks their switches.
     */
    @Test
    public void monitoringSwitchDropsTheSpecialWidgets() {
        ShadowSystemProperties.override("ro.debuggable", "1");
        Globals.settings.setFeatureMode(GeneralSettingsManager$FeatureMode.Dev);
        var screen = startApp().settingsFragment;
        tap(screen, "render_stage");
        tap(screen, "dumping");
        BasePreference.shown.close(false);
        assertTrue(Globals.widgets.hasRenderStageWidget() && Globals.widgets.hasBlinkingWidget());

        tap(screen, "enabled");
        assertFalse(Globals.widgets.hasRenderStageWidget() || Globals.widgets.hasBlinkingWidget());
        assertFalse(((SwitchPreferenceCompat) screen.findPreference("render_stage")).isChecked());
        assertFalse(((SwitchPreferenceCompat) screen.findPreference("dumping")).isChecked());
        tap(screen, "dumping");
        assertTrue(Globals.widgets.hasBlinkingWidget());
    }

    /**
     * Deleting a dump asks first (cancel keeps it, OK deletes the file and the row); deleting the
     * last one closes the list with its message.
     */
    @Test
    public void deletingADumpAsksFirstAndTheEmptiedListCloses() throws Exception {
        var older = AppDriver.dump(GAME, 1_700_000_000_000L);
        var newer = AppDriver.dump(GAME, 1_700_000_060_000L);
        var dumps  = openDumps(openHistory().get()).get();
        var screen = screenOf(dumps);

        firstRow(screen).findViewById(R.id.itemAction).performClick();
        assertEquals("Delete this dump?", BasePreference.shown.titleView.getText().toString());
        BasePreference.shown.cancelButton.performClick();
        assertTrue(newer.file.exists());
        assertEquals(2, titles(screen).size());

        firstRow(screen).findViewById(R.id.itemAction).performClick();
        BasePreference.shown.doneButton.performClick();
        assertFalse(newer.file.exists());
        assertEquals(List.of(older.getDateTime().toString()), titles(screen));
        assertFalse(dumps.isFinishing());

        firstRow(screen).findViewById(R.id.itemAction).performClick();
        BasePreference.shown.doneButton.performClick();
        assertFalse(older.file.exists());
        assertEquals("No dumps yet", ShadowToast.getTextOfLatestToast());
        assertTrue(dumps.isFinishing());
        assertTrue(Globals.dumpRegistry.getPackageMap().isEmpty());
    }

    /**
     * An app's dumps go after confirmation from its list's menu or from its row in the apps list,
     * all dumps from the apps list's menu; an empty history closes with its message.
     */
    @Test
    public void appsDumpsAndAllDumpsAreDeletedAfterConfirmation() throws Exception {
        var game  = AppDriver.dump(GAME, 1_700_000_000_000L);
        var gone  = AppDriver.dump(GONE, 1_700_000_000_000L);
        var other = AppDriver.dump(OTHER, 1_700_000_000_000L);
        var apps  = openHistory();
        var dumps = openDumps(apps.get()).get();

        shadowOf(dumps).clickMenuItem(R.id.clear_history);
        assertTrue(game.file.exists());
        confirm("Delete all dumps of this app?");
        assertFalse(game.file.exists());
        assertTrue(dumps.isFinishing());

        apps.pause().resume();
        var screen = screenOf(apps.get());
        assertEquals(List.of(GONE, OTHER), titles(screen));
        firstRow(screen).findViewById(R.id.itemAction).performClick();
        confirm("Are you sure? All dumps of this app will be deleted.");
        assertFalse(gone.file.exists());
        assertEquals(List.of(OTHER), titles(screen));

        shadowOf(apps.get()).clickMenuItem(R.id.clear_history);
        assertTrue(other.file.exists());
        confirm("Delete the dumps of all apps?");
        assertFalse(other.file.exists());
        assertEquals("All dumps were deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(apps.get().isFinishing());

        var empty = openHistory().get();
        assertEquals("No dumps yet", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }
}
