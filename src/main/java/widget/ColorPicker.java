package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.ui.utils.overlay.OverlayDialogRootView;

import app.core.Globals;

import overlay.BasePreference;
import overlay.ColorSlider;

/**
 * A popup of colour swatches in its own overlay window, above the panels, placed by its targets
 * beside the row that opened it. A tap on a swatch picks that colour and closes the popup; a tap
 * beside it closes it without picking.
 */
public abstract class ColorPicker
{
	public final OverlayDialogRootView rootView;
	public final GridLayout paletteView;
	public final int[] colors;
	public final GradientDrawable[] swatches;
	public final int outlineWidth;

	public int color = Color.BLACK;
	public boolean shown = false;

	public ColorPicker()
	{
		final Context context = Globals.appContext;
		final TypedArray palette = Globals.resources.obtainTypedArray(R.array.colorpicker_palette);
		colors = new int[palette.length()];
		for ( int i = 0; i < colors.length; ++i )
			colors[i] = palette.getColor(i, Color.BLACK);
		palette.recycle();

		final TypedArray theme = context.obtainStyledAttributes(new int[]{ R.attr.roundedCornerColor });
		final int background = theme.getColor(0, Color.BLACK);
		theme.recycle();

		final int size = Globals.resources.getDimensionPixelSize(R.dimen.colorpicker_swatch_size);
		final int margin = Globals.resources.getDimensionPixelSize(R.dimen.colorpicker_swatch_margin);
		outlineWidth = Math.max(1, margin / 2);

		paletteView = new GridLayout(context);
		paletteView.setColumnCount(Globals.resources.getInteger(R.integer.colorpicker_columns));
		paletteView.setBackgroundColor(background);
		paletteView.setPadding(margin, margin, margin, margin);
		// Taps between the swatches stay in the popup.
		paletteView.setClickable(true);

		swatches = new GradientDrawable[colors.length];
		for ( int i = 0; i < colors.length; ++i )
		{
			final int swatchColor = colors[i];
			swatches[i] = new GradientDrawable();
			swatches[i].setShape(GradientDrawable.OVAL);
			swatches[i].setColor(swatchColor);

			final View swatch = new View(context);
			swatch.setBackground(swatches[i]);
			swatch.setOnClickListener(v -> pick(swatchColor));
			final GridLayout.LayoutParams params = new GridLayout.LayoutParams();
			params.width = size;
			params.height = size;
			params.setMargins(margin, margin, margin, margin);
			paletteView.addView(swatch, params);
		}
		setColor(color);

		rootView = new OverlayDialogRootView(context);
		rootView.addView(paletteView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rootView.setOnClickListener(v -> dismiss(false));
	}

	/** Marks the swatch of the colour, if the palette has it. */
	public void setColor(int color)
	{
		this.color = color;
		for ( int i = 0; i < colors.length; ++i )
		{
			final boolean selected = colors[i] == color;
			swatches[i].setStroke(selected ? 3 * outlineWidth : outlineWidth, Globals.appContext.getColor(
					selected ? R.color.colorpicker_swatch_selected : R.color.colorpicker_swatch_outline));
		}
	}

	/** A null target is skipped. */
	public void addTarget(ColorSlider target)
	{
		rootView.addLayoutListener(target);
	}

	public void show()
	{
		if ( shown )
			return;
		shown = true;

		final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		BasePreference.getWindowManager().addView(rootView, params);
	}

	/**
	 * @param apply whether to hand the colour to onColorPicked
	 */
	public void dismiss(boolean apply)
	{
		if ( !shown )
			return;
		shown = false;

		BasePreference.getWindowManager().removeView(rootView);
		if ( apply )
			onColorPicked(color);
	}

	private void pick(int color)
	{
		setColor(color);
		dismiss(true);
	}

	/** The colour picked, after the popup has closed. */
	public abstract void onColorPicked(int color);
}
