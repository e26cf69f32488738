/*
 * A linear layout that draws rounded corners over its content in a color taken from the current
 * theme. The color is read once from a theme attribute, with black as the fallback, and passed to
 * a DividerDecoration together with the corner mask. draw paints the children first and the
 * corners on top of them, unless roundedCornersEnabled has been cleared.
 */
package com.samsung.gpuwatchapp.ui.utils;

import app.core.Globals;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import decor.DividerDecoration;

public final class RoundedCornerLinearLayout extends LinearLayout
{
	public final DividerDecoration cornerHelper;

	public RoundedCornerLinearLayout()
	{
		this(Globals.appContext, null);
	}

	public RoundedCornerLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		int[] attrsArray = new int[] { 2130969408 };
		TypedArray typedArray = context.obtainStyledAttributes(attrsArray);
		int backgroundColor = typedArray.getColor(0, Color.BLACK);
		typedArray.recycle();
		setWillNotDraw(false);

		cornerHelper = new DividerDecoration(context);
		cornerHelper.setCorners(15);
		cornerHelper.setCornerColor(15, backgroundColor);
	}

	public boolean roundedCornersEnabled = true;

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		if(roundedCornersEnabled)
		{
			cornerHelper.draw(canvas);
		}
	}

	public void setRoundedCornersEnabled(boolean roundedCornersEnabled)
	{
		this.roundedCornersEnabled = roundedCornersEnabled;
	}
}
