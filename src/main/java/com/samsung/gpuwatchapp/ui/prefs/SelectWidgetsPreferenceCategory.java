package com.samsung.gpuwatchapp.ui.prefs;

import app.core.Globals;

import config.WidgetConfig;

import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$WidgetType;
import com.samsung.gpuwatchapp.watchvalues.WatchValue$OutputMode;

import nortetix.recording.WatchValueEntry;

/**
 * Lists the available templates. Applying adds one widget for each checked template.
 */
public final class SelectWidgetsPreferenceCategory extends SelectListPreferenceCategory
{
	public final WidgetSettings$WidgetType widgetType;

	public SelectWidgetsPreferenceCategory(SelectListPreferenceCategory$ItemType ti, WidgetSettings$WidgetType wt)
	{
		super(ti, false);
		widgetType = wt;
	}

	private void addTemplate(WidgetConfig item)
	{
		Globals.widgets.addWidget(item, widgetType);
	}

	@Override
	public void clearItems()
	{
		super.clearItems();
		for(WidgetConfig config : Globals.widgets.getAllAvailableTemplates())
		{
			// Text-only templates appear only for text widgets.
			if(widgetType != WidgetSettings$WidgetType.Text && config.isTextOnly())
			{
				continue;
			}
			StringBuilder tooltip = new StringBuilder(256);
			// With two entries the tooltip reads "A:\nda\n\n\nB:\ndb". No separator follows the
			// last entry.
			for(int i = 0; i != config.entries.size(); ++i)
			{
				final WatchValueEntry watchValue = config.entries.get(i).value;
				CharSequence title = watchValue.formatWithMode(WatchValue$OutputMode.LongAndBatcherLong);
				CharSequence descr = getResources().getString(watchValue.getIndex());
				tooltip.append(title).append(":\n").append(descr);
				if(i != config.entries.size()-1)
				{
					tooltip.append("\n\n\n");
				}
			}

			createItem(config.name,
					config.getDescription(),
					() -> addTemplate(config),
					config.name,
					tooltip);
		}
	}
}
