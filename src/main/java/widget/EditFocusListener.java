/*
 * Reacts to focus changes of a text row's field, reaching its input method manager and field
 * through EditTextPreference's static accessors.
 */
package widget;

import android.view.View;

import com.samsung.gpuwatchapp.ui.utils.preference2.EditTextPreference;

/**
 * Hides the keyboard when the text row's field loses the focus.
 */
public final class EditFocusListener implements View.OnFocusChangeListener
{
	public final EditTextPreference preference;

	public EditFocusListener(EditTextPreference preference)
	{
		this.preference = preference;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// Gaining focus does nothing here.
		if ( !hasFocus )
			EditTextPreference.peekInputMethodManager(preference)
					.hideSoftInputFromWindow(EditTextPreference.peekEditText(preference).getWindowToken(), 0);
	}
}
