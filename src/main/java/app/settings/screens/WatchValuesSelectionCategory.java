/*
 * Sub-screen for choosing which watch values a widget shows. onBuild adds a switch list
 * preselected with the entries already in the widget config. Selections reach items through
 * updateItems, the callback handed to that list. A saving close runs onChanged, and the owner
 * reads the result through getItems.
 */
package app.settings.screens;

import app.core.Globals;

import overlay.BaseCategoryPreference;

import config.ColorItem;
import config.WidgetConfig;

import com.samsung.gpuwatchapp.ui.prefs.SelectListPreferenceCategory$ItemType;
import com.samsung.gpuwatchapp.ui.prefs.SelectWatchValuesPreferenceCategory;

import nortetix.recording.WatchValueEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WatchValuesSelectionCategory extends BaseCategoryPreference
{
	// data
	public final WidgetConfig settings;
	public final List<WatchValueEntry> items;
	
	public SelectWatchValuesPreferenceCategory valuesCategory;
	public Runnable onChanged;
	
	
	// c-tor
	public WatchValuesSelectionCategory(WidgetConfig settings)
	{
		super();
		items = new ArrayList<WatchValueEntry>(3);
		valuesCategory = null;
		onChanged = null;
		
		this.settings = settings;
	}
	
	
	// public methods
	public List<WatchValueEntry> getItems()
	{
		// Asks the list category to apply its selection before returning items, so getItems needs
		// onBuild to have created valuesCategory.
		valuesCategory.applyItems();
		return items;
	}
	
	public void setOnChanged(Runnable action)
	{
		onChanged = action;
	}
	
	/**
	 * onChanged runs only on a saving close; a cancelled close leaves the config untouched.
	 */
	@Override public void onClosed(boolean save)
	{
		super.onClosed(save);
		
		// notify external
		if (save)
			onChanged.run();
	}
	
	@Override public void onBuild()
	{
		// build and intialize our category
		super.onBuild();
		addCategory(valuesCategory = new SelectWatchValuesPreferenceCategory
				( SelectListPreferenceCategory$ItemType.Switch
				, settings.type
				, true
				, this::updateItems
				));
		
		// update title
		setTitle(Globals.appContext.getString(2131689667));
		
		// set selected items
		final Collection<WatchValueEntry> selected = new ArrayList<WatchValueEntry>(4);
		// The preselection comes from the config's current items, so values the widget already
		// shows start switched on.
		for (final ColorItem item : settings.items)
			selected.add(item.entry);
		valuesCategory.setAlreadySelectedValues(selected);
	}
	
	@Override public void onShow()
	{
		super.onShow();
		valuesCategory.clearItems();
	}
	
	/**
	 * Replaces the whole list with the given selection, then calls discardItems on the list
	 * category.
	 */
	private void updateItems(final Collection<WatchValueEntry> newItems)
	{
		items.clear();
		items.addAll(newItems);

		valuesCategory.discardItems();
	}
}
