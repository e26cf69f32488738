/*
 * Forwards a dropdown row's spinner events to the row: each event, a cleared selection included,
 * runs DropDownPreference.notifySelection and then notifyStateChanged.
 */
package widget;

import android.view.View;
import android.widget.AdapterView;

import com.samsung.gpuwatchapp.ui.utils.preference2.DropDownPreference;

/**
 * Refreshes the dropdown row's summary and tells its state listener when the selection changes.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
	public final DropDownPreference preference;

	public SpinnerSelectionListener(DropDownPreference preference)
	{
		this.preference = preference;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// The row's own refresh comes before its state listener is told, the same order in both
		// callbacks.
		DropDownPreference.notifySelection(preference);
		preference.notifyStateChanged();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
		// A cleared selection is handled exactly like a new one.
		DropDownPreference.notifySelection(preference);
		preference.notifyStateChanged();
	}
}
