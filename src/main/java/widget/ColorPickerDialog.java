package widget;

import com.samsung.gpuwatchapp.ui.utils.preference2.ColorPickerPreference;

/**
 * The colour picker of a colour row: the picked colour goes to the row, whose state listener is
 * then told.
 */
public final class ColorPickerDialog extends ColorPicker
{
	public final ColorPickerPreference preference;

	public ColorPickerDialog(ColorPickerPreference preference)
	{
		super();
		this.preference = preference;
	}

	@Override
	public void onColorPicked(int color)
	{
		preference.setColor(color);
		preference.notifyStateChanged();
	}
}
