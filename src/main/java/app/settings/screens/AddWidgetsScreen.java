/*
 * Builds a two-tab screen for adding widgets: onCreate makes one AddItemsTabScreen for graph
 * widgets and one for text widgets, both sharing the scenario given at construction, registers
 * them as tabs and resets their selections. When the screen is hidden, each tab applies its
 * selection, and on every visibility change the selections are then discarded. The screens array
 * stays null until onCreate runs.
 */
package app.settings.screens;

import app.ui.geometry.ButtonBarPreference;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.ui.prefs.AddItemsTabScreen;
import com.samsung.gpuwatchapp.ui.prefs.AddWidgetsDialog$AddScenario;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$WidgetType;

public final class AddWidgetsScreen extends ButtonBarPreference {

    public final AddWidgetsDialog$AddScenario scenario;
    public AddItemsTabScreen[] screens = null;

    public AddWidgetsScreen(AddWidgetsDialog$AddScenario scenario) {
        this.scenario = scenario;
    }

    public void refreshTabs() {
        // The array is null until onCreate fills it, so calling this earlier does nothing.
        if ( screens != null ) {

            for (AddItemsTabScreen screen : screens) {
                screen.resetSelection();
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Tabs apply their selection when the screen is hidden. Every visibility change, shown or
        // hidden, then discards the selection.
        if ( !visible ) {
            for (AddItemsTabScreen screen : screens) {
                screen.applySelection();
            }
        }
        for (AddItemsTabScreen screen : screens) {
            screen.discardSelection();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        screens = new AddItemsTabScreen[] {
                new AddItemsTabScreen(true, scenario, WidgetSettings$WidgetType.Graph),
                new AddItemsTabScreen(false, scenario, WidgetSettings$WidgetType.Text)
        };
        addTab(R.string.title_graphs, screens[0]);
        addTab(R.string.title_text_items, screens[1]);
        refreshTabs();
    }

}
