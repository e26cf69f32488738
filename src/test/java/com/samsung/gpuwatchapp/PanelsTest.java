/*
 * Exercises the overlay panels from the main activity on a fixed 411x1600 dp screen, clicking the
 * same views a user would. Each test rebuilds the process state, sets the feature mode, starts the
 * activity and monitoring, and brings a game to the front. Panels open by clicking a settings row
 * or a "+" sub-button. The one on top is read from `BasePreference.shown`, and its effects are
 * checked on three sides: the widget configs, the overlay views and the settings rows.
 * `AppDriver.idle(0)` after a click runs the work it posted, and `Globals.init` stands for a
 * restart that reads the saved preferences back.
 */
package com.samsung.gpuwatchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference;

import app.core.Globals;
import app.settings.screens.AddWidgetsScreen;
import app.settings.screens.ColorSettingsScreen;
import app.settings.screens.CompoundButtonActions;
import app.settings.screens.DumpingModeScreen;
import app.settings.screens.FeatureSettingsScreen;
import app.settings.screens.WatchValuesSelectionCategory;
import app.settings.screens.WidgetSettingsCategory;

import com.samsung.gpuwatchapp.ui.ActivityMain;
import com.samsung.gpuwatchapp.ui.prefs.GeneralSettingsPreference;
import com.samsung.gpuwatchapp.ui.prefs.WidgetSettingsPreference;
import com.samsung.gpuwatchapp.ui.utils.overlay.OverlayDialogRootView;
import com.samsung.gpuwatchapp.ui.utils.preference2.PreferenceCategory;
import com.samsung.gpuwatchapp.ui.widgets.WidgetGraph;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$SizeType;
import com.samsung.gpuwatchapp.watchvalues.WatchValue;

import config.WidgetConfig;
import config.WidgetEntry;

import dialogs.DialogHelper;

import overlay.BasePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The overlay panels, driven from the app's main screen by clicks: adding widgets from presets and
 * custom values, editing and removing a widget, the general settings and the dumping mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class PanelsTest {
    private ActivityMain main;

    @Before
    public void start() throws Exception {
        // User mode is the default; tests that need every value call start again in Dev mode,
        // which rebuilds the process state first.
        start(GeneralSettingsManager$FeatureMode.User);
    }

    /** The main screen in the feature mode, monitoring on and a game in front. */
    private void start(GeneralSettingsManager$FeatureMode mode) throws Exception {
        AppDriver.newProcess();
        // The feature mode is set before the activity is built, so the main screen and panels are
        // created for that mode.
        Globals.settings.setFeatureMode(mode);
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        AppDriver.monitoringOn();
        AppDriver.gameToFront();
    }

    private static List<WidgetEntry> widgets() {
        // The manager hands out an iterable; copying it gives a list that supports size, index and
        // contains, and that does not change when widgets are added later.
        var list = new ArrayList<WidgetEntry>();
        Globals.widgets.getWidgets().forEach(list::add);
        return list;
    }

    private static boolean onOverlay(WidgetEntry entry) {
        // A widget counts as shown only when it is a child of the overlay manager and that view is
        // attached to a window; a removed widget fails both checks.
        return entry.widget.getParent() == Globals.widgets && entry.widget.isAttachedToWindow();
    }

    /** "+" then the sub-button with the label; the panel it opens. */
    private BasePreference plus(int labelRes) {
        // The main button must be enabled before it is clicked, which catches a menu that has not
        // come up yet.
        assertTrue(main.floatingMenu.mainButton.isEnabled());
        main.floatingMenu.mainButton.performClick();
        var label = main.getString(labelRes);
        // Every sub-button whose label matches is clicked; the labels are unique, so only one
        // panel opens.
        for (Object container : main.floatingMenu.subButtons) {
            var view = (View) container;
            if (label.contentEquals(((TextView) view.findViewById(R.id.sub_button_label)).getText())) {
                view.findViewById(R.id.sub_button).performClick();
            }
        }
        AppDriver.idle(0);
        // Panels open through posted work, so the idle must come before the shown panel is read.
        return BasePreference.shown;
    }

    /** The graph tab's selectable rows of an add-widgets panel. */
    private static List<CompoundButtonActions> graphItems(BasePreference panel) {
        // Screen 0 is the graph tab. The copy keeps the rows in their order, so indexes still
        // match after ticks change the panel.
        return new ArrayList<>(((AddWidgetsScreen) panel).screens[0].category.items);
    }

    private View row(Predicate<Preference> which) {
        return AppDriver.row(main.settingsFragment, which);
    }

    private View row(WidgetEntry entry) {
        // Rows are matched by the identity of their widget entry, so a removed entry finds no row
        // and gives null.
        return row(p -> p instanceof WidgetSettingsPreference && ((WidgetSettingsPreference) p).widgetEntry == entry);
    }

    private View generalSettingsRow() {
        return row(p -> p instanceof GeneralSettingsPreference);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void done(BasePreference panel) {
        // The done click applies the panel; the idle runs the widget and row updates it posts.
        panel.doneButton.performClick();
        AppDriver.idle(0);
    }

    @Test
    public void presetsAddCopiesOfTheTickedTemplatesToListAndOverlay() {
        int before = widgets().size();
        var panel = plus(R.string.from_presets);
        assertTrue(panel instanceof AddWidgetsScreen);
        var items = graphItems(panel);
        // Ticking two graph templates and then closing adds both; closing applies the ticks as
        // done would.
        items.get(0).preference.performClick();
        items.get(1).preference.performClick();
        panel.closeButton.performClick();
        AppDriver.idle(0);

        var all = widgets();
        assertEquals(before + 2, all.size());
        for (int i = 0; i < 2; i++) {
            var added = all.get(before + i);
            assertEquals(items.get(i).preference.getTitle().toString(), added.getConfig().title);
            assertEquals(added.getConfig().title, text(row(added), android.R.id.title));
            assertTrue(onOverlay(added));
        }
        assertNull(BasePreference.shown);

        // The panel opens again unticked; the same template, closed by a tap outside, adds a copy.
        assertSame(panel, plus(R.string.from_presets));
        for (CompoundButtonActions item : graphItems(panel)) {
            assertFalse(item.preference.isChecked());
        }
        items.get(0).preference.performClick();
        // A tap on the panel's window outside the panel closes it, and that also adds the ticked
        // template; the copy has its own config object, separate from the first copy.
        BasePreference.window.performClick();
        AppDriver.idle(0);
        all = widgets();
        assertEquals(before + 3, all.size());
        assertFalse(all.get(before).getConfig() == all.get(before + 2).getConfig());
        assertTrue(onOverlay(all.get(before + 2)));
    }

    @Test
    public void customWidgetsTakeTheTickedValuesAGraphNoMoreThanItTakes() throws Exception {
        // User mode lists only three graph values.
        start(GeneralSettingsManager$FeatureMode.Dev);
        int before = widgets().size();
        var panel = (AddWidgetsScreen) plus(R.string.custom);
        var graph = graphItems(panel);
        int max = WidgetConfig.maxChartValues;
        // Ticking max + 2 values accepts the first max; the last two stay unticked and the toast
        // about the limit shows.
        for (int i = 0; i < max + 2; i++) {
            graph.get(i).preference.performClick();
        }
        assertFalse(graph.get(max).preference.isChecked());
        assertFalse(graph.get(max + 1).preference.isChecked());
        assertEquals(main.getString(R.string.addcustom_chart_maxPlusOne), ShadowToast.getTextOfLatestToast());
        // Unticking one frees its place.
        graph.get(0).preference.performClick();
        graph.get(max + 1).preference.performClick();
        assertTrue(graph.get(max + 1).preference.isChecked());
        var titles = new ArrayList<String>();
        // The titles are kept in list order, which is the order the new widget's values are
        // expected in.
        for (CompoundButtonActions item : graph) {
            if (item.preference.isChecked()) {
                titles.add(item.preference.getTitle().toString());
            }
        }

        ShadowToast.reset();
        // Child 1 of the button container switches to the text tab, screen 1. Its values are not
        // capped: max + 1 ticks give no toast.
        panel.buttonContainer.getChildAt(1).performClick();
        var text = new ArrayList<>(panel.screens[1].category.items);
        for (int i = 0; i <= max; i++) {
            text.get(i).preference.performClick();
        }
        assertNull(ShadowToast.getLatestToast());
        panel.closeButton.performClick();
        AppDriver.idle(0);

        var all = widgets();
        assertEquals(before + 2, all.size());
        var added = all.get(before);
        assertTrue(onOverlay(added));
        var values = new ArrayList<String>();
        added.getConfig().items.forEach(item -> values.add(item.entry.formatWithMode(WatchValue.OutputMode.LongAndBatcherLong).toString()));
        assertEquals(titles, values);
        assertEquals(added.getConfig().getDescription(), text(row(added), android.R.id.summary));
        // The second added widget is the text one, with all max + 1 values.
        assertEquals(max + 1, all.get(before + 1).getConfig().items.size());
    }

    /** The default "Load" graph, with two values. */
    private static WidgetEntry loadGraph() {
        for (WidgetEntry entry : widgets()) {
            // The first widget with exactly two values is taken; null means none has two, and the
            // caller would fail on it.
            if (entry.getConfig().items.size() == 2) {
                return entry;
            }
        }
        return null;
    }

    @Test
    public void widgetPanelEditsTitleSizeColourAndValues() {
        var entry = loadGraph();
        int width = entry.widget.getWidth();
        row(entry).performClick();
        var panel = (ColorSettingsScreen) BasePreference.shown;
        AppDriver.idle(0);
        // The overlay widget stays at its place while the panel shows its own preview copy at (0,
        // 0).
        assertTrue(entry.widget.getX() > 0);
        assertEquals(0f, panel.widget.getX(), 0f);
        assertEquals(0f, panel.widget.getY(), 0f);

        panel.titleEdit.editText.setText("Mine");
        // The second size option selects Big, which makes the widget wider than before.
        panel.sizeRadio.findViewById(R.id.option_2).performClick();
        panel.colorPickers[0].performClick();
        var picker = panel.colorPickers[0].picker;
        picker.paletteView.getChildAt(3).performClick();
        int picked = picker.colors[3];
        var removedValue = entry.getConfig().items.get(1).entry;
        // The dropdown of value row 1 removes that value but first opens a confirmation on top of
        // the panel; it must be confirmed before the panel's done, or the panel's done would be
        // pressed while the confirmation is on top.
        panel.actionsCategory.contentView.getChildAt(1).findViewById(R.id.value_views_dropdown_container).performClick();
        AppDriver.idle(0);
        done(BasePreference.shown);
        done(panel);

        var config = entry.getConfig();
        assertEquals("Mine", config.title);
        assertEquals(WidgetSettings$SizeType.Big, config.size);
        assertEquals(1, config.items.size());
        // The one value left is not the removed one, and it takes the colour picked from palette
        // slot 3.
        assertFalse(config.items.get(0).entry == removedValue);
        assertEquals(picked, config.items.get(0).color);
        assertTrue(onOverlay(entry));
        assertEquals("Mine", ((WidgetGraph) entry.widget).titleView.getText().toString());
        assertTrue(entry.widget.getWidth() > width);
        // One value leaves one row in the graph's table.
        assertEquals(1, ((WidgetGraph) entry.widget).tableLayout.getChildCount());
        var row = row(entry);
        assertEquals("Mine", text(row, android.R.id.title));
        assertEquals(config.getDescription(), text(row, android.R.id.summary));
    }

    @Test
    public void rowRemoveButtonRemovesTheWidgetAfterConfirmation() {
        var entry = loadGraph();
        // The row's remove button only opens a confirmation; the widget is removed once it is
        // confirmed.
        row(entry).findViewById(R.id.remove_elem_btn).performClick();
        AppDriver.idle(0);
        assertTrue(BasePreference.shown instanceof DialogHelper);
        done(BasePreference.shown);

        assertFalse(widgets().contains(entry));
        // The removed widget leaves the overlay and its settings row goes too.
        assertNull(entry.widget.getParent());
        assertNull(row(entry));
    }

    @Test
    public void generalSettingsAreSavedAppliedAndBackAfterRestart() {
        generalSettingsRow().performClick();
        AppDriver.idle(0);
        var panel = (FeatureSettingsScreen) BasePreference.shown;
        int last = panel.intervalValues.length - 1;
        // The last interval in the dropdown and an alpha of 200 are picked, so both differ from
        // what the screen started with.
        panel.intervalDropdown.spinner.setSelection(last);
        panel.alphaSeekBar.seekBar.setProgress(200);
        AppDriver.idle(0);
        done(panel);

        assertTaken(panel.intervalValues[last], 200);
        // Reinitialising the globals reads the settings back from the preferences, so the second
        // check proves they were saved and not only held in memory.
        Globals.init();
        assertTaken(panel.intervalValues[last], 200);
    }

    private static void assertTaken(long interval, int alpha) {
        assertEquals(interval, Globals.settings.getUpdateInterval());
        assertEquals(alpha, Globals.settings.getBgAlpha());
        for (WidgetEntry entry : widgets()) {
            // The alpha must reach each widget's background colour, not only the stored setting.
            assertEquals(alpha, Color.alpha(((ColorDrawable) entry.widget.contentLayer.getBackground()).getColor()));
        }
    }

    @Test
    public void dumpingModePanelKeepsItsChoice() throws Exception {
        start(GeneralSettingsManager$FeatureMode.Dev);
        Predicate<Preference> dumping = p -> "dumping".equals(p.getKey());
        row(dumping).performClick();
        AppDriver.idle(0);
        var panel = (DumpingModeScreen) BasePreference.shown;
        // Index 1 of the mode dropdown is the update-interval-average mode checked below.
        panel.modeDropdown.spinner.setSelection(1);
        AppDriver.idle(0);
        done(panel);
        assertEquals(GeneralSettingsManager$DumpingMode.UpdateIntervalAverage, Globals.settings.getDumpingMode());

        // Switching dumping off opens the panel too, as every click does.
        row(dumping).performClick();
        AppDriver.idle(0);
        // No widget is left blinking once dumping has been switched off by the click.
        assertFalse(Globals.widgets.hasBlinkingWidget());
        var again = (DumpingModeScreen) BasePreference.shown;
        // Each click builds a new panel, but it starts from the saved choice; cancelling it must
        // not change what was saved.
        assertFalse(again == panel);
        assertEquals(1, again.modeDropdown.getSelectedIndex());
        again.cancelButton.performClick();
        Globals.init();
        assertEquals(GeneralSettingsManager$DumpingMode.UpdateIntervalAverage, Globals.settings.getDumpingMode());
    }

    /** The panel windows on screen. */
    private static int panelWindows() {
        int n = 0;
        ShadowWindowManagerImpl manager = Shadow.extract(AppDriver.app().getSystemService(Context.WINDOW_SERVICE));
        for (View view : manager.getViews()) {
            // Only OverlayDialogRootView windows with a LinearLayout first child are counted as
            // panels, so the overlay widgets' own windows are not counted.
            if (view instanceof OverlayDialogRootView && ((ViewGroup) view).getChildAt(0) instanceof LinearLayout) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aPanelOverAnotherHidesItAndBringsItBackAsItWas() {
        var entry = loadGraph();
        var title = entry.getConfig().title;
        row(entry).performClick();
        AppDriver.idle(0);
        var panel = (ColorSettingsScreen) BasePreference.shown;
        panel.titleEdit.editText.setText("Mine");
        assertTrue(panel.panelView.isAttachedToWindow());

        // The confirmation hides the widget panel; cancelled, the panel is back with its edit.
        panel.actionsCategory.contentView.getChildAt(0).findViewById(R.id.value_views_dropdown_container).performClick();
        AppDriver.idle(0);
        var confirmation = BasePreference.shown;
        assertTrue(confirmation instanceof DialogHelper);
        assertFalse(panel.panelView.isAttachedToWindow());
        assertEquals(1, panelWindows());
        confirmation.cancelButton.performClick();
        AppDriver.idle(0);
        assertSame(panel, BasePreference.shown);
        assertTrue(panel.panelView.isAttachedToWindow());
        // Cancelling brings back the same panel object with the unsaved title, and with both
        // values still in place.
        assertEquals("Mine", panel.titleEdit.getText());
        assertEquals(2, panel.widget.getSettings().items.size());

        // The nested values panel lists the widget's values ticked; one more, done: three values.
        var values = panel.actionsCategory.contentView;
        // The last child of the actions list opens the values panel nested over the widget panel.
        values.getChildAt(values.getChildCount() - 1).performClick();
        AppDriver.idle(0);
        var selection = (WatchValuesSelectionCategory) BasePreference.shown;
        assertFalse(panel.panelView.isAttachedToWindow());
        CompoundButtonActions unticked = null;
        int ticked = 0;
        // The widget's two values come up ticked; the first unticked row is kept for ticking next.
        for (CompoundButtonActions item : selection.valuesCategory.items) {
            if (item.preference.isChecked()) {
                ticked++;
            } else if (unticked == null) {
                unticked = item;
            }
        }
        assertEquals(2, ticked);
        unticked.preference.performClick();
        done(selection);
        // Done on the nested panel returns to the widget panel with three values, and the title
        // edit still shows the unsaved text.
        assertSame(panel, BasePreference.shown);
        assertEquals(3, panel.widget.getSettings().items.size());
        assertEquals("Mine", panel.titleEdit.getText());

        // Cancel drops every edit of the session.
        panel.cancelButton.performClick();
        AppDriver.idle(0);
        assertNull(BasePreference.shown);
        assertEquals(0, panelWindows());
        assertEquals(title, entry.getConfig().title);
        assertEquals(2, entry.getConfig().items.size());
        assertEquals(title, text(row(entry), android.R.id.title));
    }

    @Test
    public void cancelTapOutsideAndBackDiscardTheEdits() {
        int alpha = Globals.settings.getBgAlpha();
        var row = generalSettingsRow();
        row.performClick();
        var panel = (FeatureSettingsScreen) BasePreference.shown;
        panel.alphaSeekBar.seekBar.setProgress(10);
        // Cancel restores the alpha, and reopening shows the stored value, not the discarded 10.
        panel.cancelButton.performClick();
        assertEquals(alpha, Globals.settings.getBgAlpha());

        row.performClick();
        assertEquals(alpha, panel.alphaSeekBar.getProgress());
        panel.alphaSeekBar.seekBar.setProgress(20);
        BasePreference.window.performClick();
        assertFalse(panel.isOpen());
        assertEquals(alpha, Globals.settings.getBgAlpha());

        row.performClick();
        panel.alphaSeekBar.seekBar.setProgress(30);
        // Back closes the panel only on key up; key down alone leaves it open. Either way the edit
        // is dropped.
        BasePreference.window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(panel.isOpen());
        BasePreference.window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(panel.isOpen());
        assertEquals(alpha, Globals.settings.getBgAlpha());
    }

    @Test
    public void confirmationRunsItsActionOnlyOnOk() {
        var entry = loadGraph();
        var remove = row(entry).findViewById(R.id.remove_elem_btn);
        // The confirmation is first cancelled by its button, then by a tap outside; neither runs
        // the removal.
        remove.performClick();
        BasePreference.shown.cancelButton.performClick();
        remove.performClick();
        BasePreference.window.performClick();
        AppDriver.idle(0);
        assertTrue(widgets().contains(entry));
        assertTrue(onOverlay(entry));

        // The widget panel's own remove row: confirmed, the widget and its panel are gone.
        row(entry).performClick();
        var panel = (WidgetSettingsCategory) BasePreference.shown;
        // Child 1 of the widget panel's content is the category whose first row removes the
        // widget.
        var status = (PreferenceCategory) panel.screen.contentLayout.getChildAt(1);
        status.contentView.getChildAt(0).performClick();
        AppDriver.idle(0);
        assertTrue(BasePreference.shown instanceof DialogHelper);
        done(BasePreference.shown);
        // Once confirmed, the widget panel closes along with the confirmation, leaving no panel
        // window and no widget.
        assertFalse(panel.isOpen());
        assertNull(BasePreference.shown);
        assertEquals(0, panelWindows());
        assertFalse(widgets().contains(entry));
    }
}
