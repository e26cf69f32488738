package app.ui.geometry;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.preference.Preference;

import com.samsung.gpuwatchapp.R;

import app.core.Globals;

public final class PreferenceColorHelper
{
	/** Gives the preference a fixed color list, or the theme's secondary text color when not enabled. */
	public static void applyTextColor(Preference preference, boolean enabled)
	{
		// Both branches resolve their color list against the app context's theme.
		Resources.Theme theme = Globals.appContext.getTheme();
		ColorStateList list;

		if (enabled)
		{
			list = Globals.resources.getColorStateList(R.color.preference_text_color, theme);
		} else
		{
			final TypedValue textColorAttr = new TypedValue();
			// With resolveRefs true, resourceId holds the color resource the attribute points to,
			// which is then loaded as a list.
			theme.resolveAttribute(android.R.attr.textColorSecondary, textColorAttr, true);
			final @ColorRes int textColor = textColorAttr.resourceId;
			list = Globals.resources.getColorStateList(textColor, theme);
		}

		// Stock androidx has no text-color setter on Preference, so the title carries the color.
		final SpannableString title = new SpannableString(preference.getTitle());
		title.setSpan(new ForegroundColorSpan(list.getDefaultColor()), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		preference.setTitle(title);
	}
}
