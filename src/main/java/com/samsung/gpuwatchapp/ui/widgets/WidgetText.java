/*
 * Shows a titled widget with one label and value row per configured item. rebuildViews inflates
 * the rows and keeps each value view, and refreshValues later rewrites only those value texts. The
 * title text follows the settings on build and on each settings update.
 */
package com.samsung.gpuwatchapp.ui.widgets;

import app.core.Globals;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import config.WidgetConfig;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.watchvalues.WatchValue;

import nortetix.recording.WatchValueEntry;

import java.util.ArrayList;
import java.util.List;

public final class WidgetText extends WidgetBase {

	/**
	 * One value view per item, in item order. refreshValues indexes this list by item position, so
	 * rebuildViews must run whenever the item list changes length.
	 */
	public final List<TextView> valueViews = new ArrayList<>(3);
	public final LinearLayout container;
	public final TextView titleView;

	public WidgetText(WidgetConfig settings) {
		super(R.layout.widget_text, settings, false);

		container = findViewById(R.id.itemContainer);
		titleView = findViewById(R.id.title);

		rebuildViews();
	}

	@Override
	public void refreshValues() {
		// Detached configs, such as the previews built by createWidget, keep their labels but
		// never receive values.
		if (settings.attached) {
			for (int i = 0; i < settings.items.size(); i++) {
				valueViews.get(i).setText(settings.items.get(i).entry.formatValue());
			}
		}
	}

	public final void rebuildViews() {
		container.removeAllViews();
		valueViews.clear();

		for (int i = 0; i < settings.items.size(); i++) {
			Globals.inflater.inflate(R.layout.widget_text_item, container, true);

			// Inflating with attachToRoot true appends the row to container, so the newest row is
			// its last child.
			final ViewGroup row = (ViewGroup)container.getChildAt(container.getChildCount() - 1);
			final TextView labelView = row.findViewById(R.id.title);
			final TextView valueView = row.findViewById(R.id.value);

			final WatchValueEntry watchEntry = settings.items.get(i).entry;
			// With shortLabel set and no value available, the label is only the batcher's short name;
			// otherwise it is the short formatted name.
			labelView.setText(shortLabel && !valueAvailable
				? watchEntry.getBatcher().getShortName()
				: watchEntry.formatWithBatcher(WatchValue.OutputMode.Short, !valueAvailable));
			valueViews.add(valueView);
		}

		titleView.setText(settings.title);
	}

	@Override public WidgetBase clone() {
		// The clone is rebuilt from the same settings object and then takes this widget's state
		// through copyStateFrom.
		return new WidgetText(settings).copyStateFrom(this);
	}

	@Override public void applyTheme() {
		super.applyTheme();

		titleView.setBackgroundColor(Globals.settings.getBgColor());
	}

	@Override public void updateSettings(WidgetConfig newSettings, boolean immediately) {
		super.updateSettings(newSettings, immediately);
		titleView.setText(settings.title);
	}
}
