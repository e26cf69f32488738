/*
 * A settings row for one existing widget; it opens that widget's settings panel as a dialog and
 * has a remove button. The row's key, title, summary and icon come from the widget's config. Title
 * and summary are read again each time the panel reports done, so edits appear in the row. The
 * remove button is wired on every bind, and removal happens only after a confirmation dialog.
 */
package com.samsung.gpuwatchapp.ui.prefs;

import app.core.Globals;

import app.settings.screens.WidgetSettingsCategory;
import app.settings.screens.ConfigDialogPreference;

import dialogs.DialogHelper;

import android.view.View;

import androidx.preference.PreferenceViewHolder;

import com.samsung.gpuwatchapp.R;

import config.WidgetConfig;
import config.WidgetEntry;

import util.Assert;

public final class WidgetSettingsPreference extends ConfigDialogPreference
{
	public final WidgetConfig widgetTemplate;
	public final WidgetEntry widgetEntry;

	public WidgetSettingsPreference(WidgetEntry _widgetEntry)
	{
		super(Globals.appContext, null, WidgetSettingsCategory.create(_widgetEntry));

		widgetEntry = _widgetEntry;
		widgetTemplate = widgetEntry.getConfig();
		setKey("widget_" + widgetTemplate.id);
		refreshTitleAndSummary();
		// Only graph and text widgets have an icon.
		switch(widgetTemplate.type)
		{
			case Graph:
				setIcon(R.drawable.ic_widget_type_chart);
				break;
			case Text:
				setIcon(R.drawable.ic_widget_type_text);
				break;
			default:
				Assert.fail();
		}
		setWidgetLayoutResource(R.layout.fragment_remove_item_button);
		((WidgetSettingsCategory)panel).setOnDoneListener(this::refreshTitleAndSummary);
	}

	private void removeWidget()
	{
		Globals.widgets.removeWidget(widgetEntry);
	}

	private void confirmRemove(View view)
	{
		DialogHelper.showConfirmation(R.string.widgetcfg_removeconfirm, this::removeWidget);
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder)
	{
		super.onBindViewHolder(holder);
		View removeButton = holder.findViewById(R.id.remove_elem_btn);
		// Set on every bind, because a recycled view may have been bound to another row before.
		removeButton.setOnClickListener(v -> confirmRemove(v));
	}

	/**
	 * Reads the config object fetched in the constructor, so the row shows edits made to that same
	 * object.
	 */
	public void refreshTitleAndSummary()
	{
		setTitle(widgetTemplate.title);
		setSummary(widgetTemplate.getDescription());
	}
}
