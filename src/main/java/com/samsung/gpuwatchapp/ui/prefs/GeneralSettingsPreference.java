/*
 * A settings row that opens a dialog built on a new FeatureSettingsScreen, using the attributes it
 * was inflated with.
 */
package com.samsung.gpuwatchapp.ui.prefs;

import app.settings.screens.ConfigDialogPreference;
import app.settings.screens.FeatureSettingsScreen;

import android.content.Context;
import android.util.AttributeSet;

public final class GeneralSettingsPreference extends ConfigDialogPreference
{
	public GeneralSettingsPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs, new FeatureSettingsScreen());
	}
}
