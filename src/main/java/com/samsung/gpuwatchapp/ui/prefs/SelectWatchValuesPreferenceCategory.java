/*
 * Lists the recorded watch values as toggle rows and hands the chosen ones to a callback as one
 * batch. clearItems builds the list again from the frame recorder and skips string values unless
 * the widget is text. It pre-ticks the values given through setAlreadySelectedValues and, for
 * graphs, limits how many rows can be ticked. Each row's action only queues its value. applyItems
 * first runs the actions of the ticked rows to fill pendingValues, then passes that batch to
 * valueCallback and empties it.
 */
package com.samsung.gpuwatchapp.ui.prefs;

import app.core.Globals;

import app.settings.screens.CollectionConsumer;

import ui.ViewUtils;

import config.WidgetConfig;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.ui.utils.preference2.CompoundButtonPreference;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$WidgetType;
import com.samsung.gpuwatchapp.watchvalues.WatchValue;

import nortetix.recording.WatchValueEntry;

import java.util.ArrayList;
import java.util.Collection;

public final class SelectWatchValuesPreferenceCategory extends SelectListPreferenceCategory
{
	public final WidgetSettings$WidgetType widgetType;
	public final CollectionConsumer<WatchValueEntry> valueCallback;
	public final ArrayList<WatchValueEntry> pendingValues = new ArrayList<>(32);
	public final Collection<WatchValueEntry> alreadySelected = new ArrayList<>(4);
	/**
	 * Counts the ticked rows, but only for graphs, because only graph rows get the listener; it
	 * stays between zero and maxChartValues.
	 */
	public int checkedCount = 0;

	public SelectWatchValuesPreferenceCategory(SelectListPreferenceCategory$ItemType itemType, WidgetSettings$WidgetType widgetType, boolean contentIndependent, CollectionConsumer<WatchValueEntry> valueCallback)
	{
		super(itemType, contentIndependent);
		this.widgetType = widgetType;
		this.valueCallback = valueCallback;
	}

	/**
	 * Takes effect only at the next clearItems, since rows are pre-ticked only while they are
	 * built; the entries are copied into this category's own list.
	 */
	public void setAlreadySelectedValues(Collection<WatchValueEntry> values)
	{
		alreadySelected.clear();
		alreadySelected.addAll(values);
	}

	private void addPendingValue(WatchValueEntry item)
	{
		pendingValues.add(item);
	}

	private void onItemChecked(CompoundButtonPreference source, boolean isChecked)
	{
		if(isChecked)
		{
			// Example with a limit of 4: the fifth tick finds checkedCount at 4, so the row is
			// unticked again and a toast is shown.
			if(checkedCount < WidgetConfig.maxChartValues)
			{
				checkedCount++;
			}
			else
			{
				source.setChecked(false);
				ViewUtils.showToast(R.string.addcustom_chart_maxPlusOne);
			}
		}
		else if(--checkedCount < 0)
		{
			checkedCount = 0;
		}
	}

	@Override
	public void applyItems()
	{
		super.applyItems();
		// The callback receives the queue itself, not a copy, and must not keep it, because it is
		// cleared right after.
		valueCallback.accept(pendingValues);
		pendingValues.clear();
	}

	@Override
	public void clearItems()
	{
		super.clearItems();
		checkedCount = 0;
		for(WatchValueEntry watchValue : Globals.frameRecorder.getValuesForFeatureMode())
		{
			// Only text widgets can show string values.
			if(widgetType != WidgetSettings$WidgetType.Text && watchValue.isString())
			{
				continue;
			}
			CharSequence title = watchValue.formatWithMode(WatchValue.OutputMode.LongAndBatcherLong);
			// The value's index is used as the string resource id for the tooltip text.
			CharSequence descr = getResources().getString(watchValue.getIndex());
			CompoundButtonPreference preference = createItem(title,
					null,
					() -> addPendingValue(watchValue),
					title,
					descr);
			if(widgetType == WidgetSettings$WidgetType.Graph)
			{
				// Only graph rows count toward the limit; a text widget can take any number of
				// values.
				preference.setOnCheckedChangedListener(isChecked -> onItemChecked(preference, isChecked));
			}
			// Pre-select current instance values
			if(alreadySelected.contains(watchValue))
			{
				// A pre-ticked row still queues its value on the next applyItems unless it is
				// unticked first.
				preference.setChecked(true);
			}
		}
	}
}
