package com.samsung.gpuwatchapp.ui.prefs;

import app.core.Globals;

import com.samsung.gpuwatchapp.ui.utils.preference2.PreferenceScreen;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$WidgetType;

import nortetix.recording.WatchValueEntry;

import java.util.Collection;

public class AddItemsTabScreen extends PreferenceScreen
{
	public static final SelectListPreferenceCategory$ItemType CheckBoxType;
	public static final SelectListPreferenceCategory$ItemType SwitchType;

	static
	{
		CheckBoxType = SelectListPreferenceCategory$ItemType.CheckBox;
		SwitchType = SelectListPreferenceCategory$ItemType.Switch;
	}

	public final SelectListPreferenceCategory category;

	public AddItemsTabScreen(boolean firstTab, AddWidgetsDialog$AddScenario scenario, WidgetSettings$WidgetType widgetType)
	{
		// All corners but the top one below the active tab: 14 leaves the top left square, 13 the
		// top right. The first tab is at the left, or at the right in RTL.
		super(firstTab ^ Globals.controller.isRtl()? 14 : 13, false);

		switch(scenario)
		{
			case FromPresets:
				category = new SelectWidgetsPreferenceCategory(CheckBoxType, widgetType);
				break;
			case Custom:
				// Only the Custom scenario passes a callback. Applying the selection hands the
				// collected values to saveSelectedValues as one custom widget.
				category = new SelectWatchValuesPreferenceCategory(SwitchType, widgetType, false, selectedValues -> saveSelectedValues(widgetType, selectedValues));
				break;
			default:
				// Every new scenario needs a case here, or construction throws.
				throw new RuntimeException();
		}
		addCategory(category);
	}

	public static void saveSelectedValues(WidgetSettings$WidgetType widgetType, Collection<WatchValueEntry> values)
	{
		// The whole selection becomes a single widget. Both tabs apply their selection when the
		// panel closes, so a tab with nothing ticked adds no widget.
		if(!values.isEmpty())
			Globals.widgets.addWidgetWithValues(values.toArray(new WatchValueEntry[0]), widgetType);
	}

	public final void discardSelection()
	{
		category.discardItems();
	}

	public final void applySelection()
	{
		category.applyItems();
	}

	public final void resetSelection()
	{
		category.clearItems();
	}
}
