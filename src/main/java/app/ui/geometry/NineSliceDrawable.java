/*
 * Draws a stretchable frame from nine separate drawables: fixed-size corners, edges stretched
 * along one axis, and a center filling the rest. The int[] constructor loads resource ids in row
 * order, from top-left to bottom-right, and passes them to the array constructor. That constructor
 * mutates each piece, checks that the corners line up and records the corner sizes that callers
 * use for text padding. draw works out all nine bounds again from the canvas clip size each time
 * it runs.
 */
package app.ui.geometry;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.Globals;
import util.Assert;

final public class NineSliceDrawable extends Drawable
{
	/**
	 * Indices 0 to 8 are read in row order; the draw, alpha and color filter loops go over this
	 * whole array.
	 */
	public final Drawable[] drawables;
	public final Drawable topLeft;
	public final Drawable topCenter;
	public final Drawable topRight;
	public final Drawable middleLeft;
	public final Drawable center;
	public final Drawable middleRight;
	public final Drawable bottomLeft;
	public final Drawable bottomCenter;
	public final Drawable bottomRight;
	public final Rect clipBounds = new Rect();

	public final int cornerLeftWidth;
	public final int cornerLeftHeight;
	public final int cornerRightWidth;
	public final int cornerRightHeight;

	public NineSliceDrawable(int[] data)
	{
		this(loadDrawables(data));
	}

	public NineSliceDrawable(@NonNull final Drawable[] drawables)
	{
		this.drawables = drawables;

		// Mutated so that alpha or color filter changes made here do not leak into other users of
		// the same resources.
		for ( Drawable drawable : this.drawables )
			drawable.mutate();

		this.topLeft = this.drawables[0];
		this.topCenter = this.drawables[1];
		this.topRight = this.drawables[2];
		this.middleLeft = this.drawables[3];
		this.center = this.drawables[4];
		this.middleRight = this.drawables[5];
		this.bottomLeft = this.drawables[6];
		this.bottomCenter = this.drawables[7];
		this.bottomRight = this.drawables[8];

		// The left and right corners of each row must be equally tall, and each column's top and
		// bottom corners equally wide.
		Assert.assertFalse(this.topLeft.getIntrinsicHeight() != this.topRight.getIntrinsicHeight());
		Assert.assertFalse(this.bottomLeft.getIntrinsicHeight() != this.bottomRight.getIntrinsicHeight());
		Assert.assertFalse(this.topLeft.getIntrinsicWidth() != this.bottomLeft.getMinimumWidth());
		Assert.assertFalse(this.topRight.getIntrinsicWidth() != this.bottomRight.getMinimumWidth());

		this.cornerLeftWidth = this.topLeft.getIntrinsicWidth();
		this.cornerLeftHeight = this.topLeft.getIntrinsicHeight();
		this.cornerRightWidth = this.topRight.getIntrinsicWidth();
		this.cornerRightHeight = this.topRight.getIntrinsicHeight();
	}

	public int getCornerLeftWidth()
	{
		return cornerLeftWidth;
	}

	public int getCornerRightWidth()
	{
		return cornerRightWidth;
	}

	public static Drawable[] loadDrawables(final int[] data)
	{
		Drawable[] drawables = new Drawable[data.length];
		for ( int i = 0; i < data.length; ++i )
			drawables[i] = Globals.appContext.getDrawable(data[i]);
		return drawables;
	}

	@Override
	public void draw(@NonNull Canvas canvas)
	{
		canvas.getClipBounds(this.clipBounds);
		final int w = this.clipBounds.width();
		final int h = this.clipBounds.height();

		// Corner sizes are intrinsic, so the corners never stretch; only the edges and the center
		// take up the extra space.
		final int wl = this.topLeft.getIntrinsicWidth();
		final int hl = this.topLeft.getIntrinsicHeight();
		final int wr = this.bottomRight.getIntrinsicWidth();
		final int hr = this.bottomRight.getIntrinsicHeight();

		// Simplifies to w - wr, the x where the right column starts; with w = 100, wl = 10 and wr
		// = 12 it is 88, so the top edge spans x from 10 to 88.
		final int rem_w = w - wl - wr + wl;
		// Likewise h - hr, the y where the bottom row starts.
		final int rem_h = h - hl - hr + hl;

		this.topCenter.setBounds(wl, 0, rem_w, hl);
		this.bottomCenter.setBounds(wl, rem_h, rem_w, h);
		this.middleLeft.setBounds(0, hl, wl, rem_h);
		this.middleRight.setBounds(rem_w, hl, w, rem_h);
		this.topLeft.setBounds(0, 0, wl, hl);
		this.topRight.setBounds(rem_w, 0, w, hl);
		this.bottomLeft.setBounds(0, rem_h, wl, h);
		this.bottomRight.setBounds(rem_w, rem_h, w, h);
		this.center.setBounds(wl, hl, rem_w, rem_h);

		// Pieces paint in array order, so later ones draw over earlier ones where their bounds
		// overlap.
		for ( Drawable drawable : this.drawables )
			drawable.draw(canvas);
	}

	@Override
	public int getMinimumHeight()
	{
		// Sum of the left column's pieces, so the frame is never laid out shorter than its corners
		// and left edge.
		return this.topLeft.getMinimumHeight() + this.middleLeft.getMinimumHeight() + this.bottomLeft.getMinimumHeight();
	}

	@Override
	public int getMinimumWidth()
	{
		// Sum of the top row's pieces, for the same reason across the width.
		return this.topLeft.getMinimumWidth() + this.topCenter.getMinimumWidth() + this.topRight.getMinimumWidth();
	}

	@Override
	public void setAlpha(int alpha)
	{
		for ( Drawable drawable : this.drawables )
			drawable.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(@Nullable ColorFilter colorFilter)
	{
		for ( Drawable drawable : this.drawables )
			drawable.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}
}
