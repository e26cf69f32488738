package widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.samsung.gpuwatchapp.ui.utils.preference2.EditTextPreference;

/**
 * Tells the text row's state listener after each change of the text, typed or set in code.
 */
public final class EditTextWatcher implements TextWatcher
{
	public final EditTextPreference preference;

	public EditTextWatcher(EditTextPreference preference)
	{
		this.preference = preference;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		preference.notifyStateChanged();
	}
}
