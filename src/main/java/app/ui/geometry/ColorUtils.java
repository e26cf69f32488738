package app.ui.geometry;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * Class which provides color measuring methods.
 */
public final class ColorUtils
{
	/**
	 * Calculates luminance, where black is 0.0 and white is 1.0.
	 *
	 * @param color The color to measure.
	 * @return Luminance, between 0.0 and 1.0
	 */
	public static double getLuminance(int color)
	{
		final double redLuminance = Color.red(color) / 255.0;
		final double greenLuminance = Color.green(color) / 255.0;
		final double blueLuminance = Color.blue(color) / 255.0;

		// Weighted root of the squared channels. Pure red (255, 0, 0) gives sqrt(0.299), about
		// 0.547.
		return Math.sqrt(redLuminance * redLuminance * 0.299 + greenLuminance * greenLuminance * 0.587 + blueLuminance * blueLuminance * 0.114);
	}

	/**
	 * Computes whether the specified color is dark or not.
	 *
	 * @param color The color to check.
	 * @return True when the specified color is perceived as dark.
	 */
	public static boolean isDarkColor(@ColorInt int color)
	{
		double luminance = getLuminance(color);
		// Dark means luminance below 0.5; exactly 0.5 counts as light.
		return luminance < 1 - luminance;
	}
}
