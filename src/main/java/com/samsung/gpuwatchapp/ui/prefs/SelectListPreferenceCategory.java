/*
 * Builds a preference category of toggle rows, and pairs each row with an action that runs only
 * when the selection is applied. createItem makes a checkbox or switch row according to itemType.
 * It can attach an info button that shows a hint, then adds the row and records it with its action
 * in items. applyItems runs the actions of the ticked rows, discardItems unticks every row, and
 * clearItems drops both the records and the rows. The subclasses override clearItems to build the
 * rows again, so a call to it also refills the list.
 */
package com.samsung.gpuwatchapp.ui.prefs;

import app.settings.screens.CompoundButtonActions;

import ui.ViewUtils;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.ui.utils.preference2.CheckBoxPreference;
import com.samsung.gpuwatchapp.ui.utils.preference2.CompoundButtonPreference;
import com.samsung.gpuwatchapp.ui.utils.preference2.PreferenceCategory;
import com.samsung.gpuwatchapp.ui.utils.preference2.SwitchPreference;

import util.Assert;

import java.util.ArrayList;
import java.util.Collection;

public class SelectListPreferenceCategory extends PreferenceCategory
{
	public final SelectListPreferenceCategory$ItemType itemType;
	/**
	 * Holds each row with its action, in creation order; applyItems and discardItems walk it, and
	 * clearItems empties it together with the rows.
	 */
	public final Collection<CompoundButtonActions> items = new ArrayList<>(64);

	public SelectListPreferenceCategory(SelectListPreferenceCategory$ItemType itemType, boolean isContentIndependent)
	{
		super(0, false, isContentIndependent);
		this.itemType = itemType;
	}

	/**
	 * The clicked view is not used; the hint gets only the title and description.
	 */
	public static void showTooltip(CharSequence title, CharSequence description, View v)
	{
		ViewUtils.showHint(title, description);
	}

	public final CompoundButtonPreference createItem(CharSequence title, CharSequence summary, Runnable onChecked, CharSequence tooltipTitle, CharSequence tooltipDescription)
	{
		CompoundButtonPreference preference = null;
		switch(itemType)
		{
			case CheckBox:
				preference = new CheckBoxPreference();
				break;
			case Switch:
				preference = new SwitchPreference(true);
				break;
			default:
				Assert.fail();
		}

		preference.setTitle(title);
		preference.setSummary(summary);

		// Only a description adds the info button; a tooltip title alone adds nothing.
		if(tooltipDescription != null)
		{
			// Add tooltip button
			View tooltipButton = new View(getContext());
			preference.addWidget(tooltipButton);
			tooltipButton.setBackgroundResource(R.drawable.item_selected_info_button_template);
			// The cast needs addWidget to have given the button LinearLayout params, so the size
			// and margin are set after the button is added, not before.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tooltipButton.getLayoutParams();

			params.width = getResources().getDimensionPixelOffset(R.dimen.addwidget_item_value_preference_attached_icon_size);
			params.height = getResources().getDimensionPixelOffset(R.dimen.addwidget_item_value_preference_attached_icon_size);
			params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.right_margin_for_remove_icon);

			tooltipButton.setLayoutParams(params);
			tooltipButton.setOnClickListener(v -> showTooltip(tooltipTitle, tooltipDescription, v));
		}

		addPreference(preference);

		// The action is stored with the row, not run now, so ticking a row does nothing until
		// applyItems.
		items.add( new CompoundButtonActions(preference, onChecked) );

		return preference;
	}

	public void applyItems()
	{
		for(CompoundButtonActions entry : items)
		{
			entry.runIfChecked();
		}
	}

	public final void discardItems()
	{
		for(CompoundButtonActions entry : items)
		{
			entry.uncheck();
		}
	}

	public void clearItems()
	{
		items.clear();
		clearPreferences();
	}
}
