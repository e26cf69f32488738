package widget;

import android.widget.SeekBar;

import com.samsung.gpuwatchapp.ui.utils.preference2.SeekBarPreference;

/**
 * Tells the seek bar row's state listener of each progress change, by the user or in code.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	public final SeekBarPreference preference;

	public SeekBarListener(SeekBarPreference preference)
	{
		this.preference = preference;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		preference.notifyStateChanged();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
