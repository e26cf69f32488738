/*
 * Lists the available widget templates as toggle rows, one per template, and adds a widget from
 * each ticked template when the selection is applied. clearItems builds the rows again and leaves
 * out text-only templates unless the widget type is text. Each row's tooltip is made from the
 * titles and descriptions of the template's values.
 */
package com.samsung.gpuwatchapp.ui.prefs;

import app.core.Globals;

import config.WidgetConfig;

import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$WidgetType;
import com.samsung.gpuwatchapp.watchvalues.WatchValue;

import nortetix.recording.WatchValueEntry;

public final class SelectWidgetsPreferenceCategory extends SelectListPreferenceCategory
{
	public final WidgetSettings$WidgetType widgetType;

	public SelectWidgetsPreferenceCategory(SelectListPreferenceCategory$ItemType itemType, WidgetSettings$WidgetType widgetType)
	{
		super(itemType, false);
		this.widgetType = widgetType;
	}

	private void addTemplate(WidgetConfig item)
	{
		Globals.widgets.addWidgetFromTemplate(item, widgetType);
	}

	@Override
	public void clearItems()
	{
		super.clearItems();
		for(WidgetConfig config : Globals.widgets.getAllAvailableTemplates())
		{
			if(widgetType != WidgetSettings$WidgetType.Text && config.isTextOnly())
			{
				continue;
			}
			// Example with two values A and B: the tooltip reads A's title, a colon, a newline and
			// A's description, then three newlines, then B in the same form with no gap after it.
			StringBuilder tooltip = new StringBuilder(256);
			for(int i = 0; i != config.items.size(); ++i)
			{
				final WatchValueEntry watchValue = config.items.get(i).entry;
				CharSequence title = watchValue.formatWithMode(WatchValue.OutputMode.LongAndBatcherLong);
				CharSequence descr = getResources().getString(watchValue.getIndex());
				tooltip.append(title).append(":\n").append(descr);
				if(i != config.items.size()-1)
				{
					tooltip.append("\n\n\n");
				}
			}

			createItem(config.title,
					config.getDescription(),
					() -> addTemplate(config),
					config.title,
					tooltip);
		}
	}
}
