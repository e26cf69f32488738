/*
 * Wraps one inner Drawable and passes drawing, sizing, state, level, alpha, tint and hotspot calls
 * straight through to it, so the wrapped drawable can be used as this Drawable subclass.
 * setDrawable registers the wrapper as the inner drawable's callback. Invalidation and animation
 * scheduling from the inner drawable then travel up through invalidateSelf, scheduleSelf and
 * unscheduleSelf to whatever callback the wrapper itself has. Bounds and level changes travel down
 * through onBoundsChange and onLevelChange. Nearly every forwarding method dereferences the inner
 * drawable without a null check, so one must be set before the wrapper is drawn or queried.
 */
package app.drawable.wrapper;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableWrapper2 extends Drawable implements Drawable.Callback
{
	/**
	 * The inner drawable. Assigning this field directly skips the callback wiring in setDrawable,
	 * so the new drawable's invalidations would not reach the wrapper.
	 */
	public Drawable drawable;
	
	
	public DrawableWrapper2 (Drawable _drawable)
	{
		setDrawable(_drawable);
	}
	
	
	public Drawable getDrawable()
	{
		return drawable;
	}
	
	public void setDrawable (Drawable _drawable)
	{
		// Detach the previous drawable first so it can no longer invalidate or schedule through
		// this wrapper after being replaced.
		if (drawable != null)
		{
			drawable.setCallback(null);
		}
		
		drawable = _drawable;
		
		if (drawable != null)
		{
			// A null argument is accepted and leaves the wrapper without an inner drawable.
			drawable.setCallback(this);
		}
	}
	
	
	// # Drawable
	
	@Override
	public void draw (Canvas canvas)
	{
		drawable.draw(canvas);
	}
	
	@Override
	public int getChangingConfigurations()
	{
		return drawable.getChangingConfigurations();
	}
	
	@Override
	public Drawable getCurrent()
	{
		return drawable.getCurrent();
	}
	
	@Override
	public int getIntrinsicHeight()
	{
		return drawable.getIntrinsicHeight();
	}
	
	@Override
	public int getIntrinsicWidth()
	{
		return drawable.getIntrinsicWidth();
	}
	
	@Override
	public int getMinimumHeight()
	{
		return drawable.getMinimumHeight();
	}
	
	@Override
	public int getMinimumWidth()
	{
		return drawable.getMinimumWidth();
	}
	
	@Override
	public int getOpacity()
	{
		return drawable.getOpacity();
	}
	
	@Override
	public boolean getPadding (Rect padding)
	{
		return drawable.getPadding(padding);
	}
	
	@Override
	public int[] getState()
	{
		return drawable.getState();
	}
	
	@Override
	public Region getTransparentRegion()
	{
		return drawable.getTransparentRegion();
	}
	
	@Override
	public void invalidateDrawable (Drawable who)
	{
		// The sender is ignored: any invalidation from the inner drawable becomes a redraw request
		// for the wrapper.
		invalidateSelf();
	}
	
	@Override
	public boolean isAutoMirrored()
	{
		// The mirroring, hotspot and tint calls go through DrawableCompat so they behave sensibly
		// on API levels where Drawable lacks these methods.
		return DrawableCompat.isAutoMirrored(drawable);
	}
	
	@Override
	public boolean isStateful()
	{
		return drawable.isStateful();
	}
	
	@Override
	public void jumpToCurrentState()
	{
		drawable.jumpToCurrentState();
	}
	
	@Override
	public void onBoundsChange (Rect bounds)
	{
		// The inner drawable always gets the wrapper's own rectangle, so both draw in the same
		// area.
		drawable.setBounds(bounds);
	}
	
	@Override
	public boolean onLevelChange (int level)
	{
		// The returned flag tells Drawable.setLevel whether the level change needs a redraw.
		return drawable.setLevel(level);
	}
	
	@Override
	public void scheduleDrawable (Drawable who, Runnable what, long when)
	{
		// The runnable is handed to the wrapper's own callback; the sender argument is dropped.
		scheduleSelf(what, when);
	}
	
	@Override
	public void setAlpha (int alpha)
	{
		drawable.setAlpha(alpha);
	}
	
	@Override
	public void setAutoMirrored (boolean mirrored)
	{
		DrawableCompat.setAutoMirrored(drawable, mirrored);
	}
	
	@Override
	public void setChangingConfigurations (int configs)
	{
		drawable.setChangingConfigurations(configs);
	}
	
	@Override
	public void setColorFilter (ColorFilter cf)
	{
		drawable.setColorFilter(cf);
	}
	
	@Override
	public void setDither (boolean dither)
	{
		drawable.setDither(dither);
	}
	
	@Override
	public void setFilterBitmap (boolean filter)
	{
		drawable.setFilterBitmap(filter);
	}
	
	@Override
	public void setHotspot (float x, float y)
	{
		DrawableCompat.setHotspot(drawable, x, y);
	}
	
	@Override
	public void setHotspotBounds (int left, int top, int right, int bottom)
	{
		DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom);
	}
	
	@Override
	public boolean setState (int[] stateSet)
	{
		return drawable.setState(stateSet);
	}
	
	@Override
	public void setTint (int tintColor)
	{
		DrawableCompat.setTint(drawable, tintColor);
	}
	
	@Override
	public void setTintList (ColorStateList tint)
	{
		DrawableCompat.setTintList(drawable, tint);
	}
	
	@Override
	public void setTintMode (PorterDuff.Mode tintMode)
	{
		DrawableCompat.setTintMode(drawable, tintMode);
	}
	
	@Override
	public boolean setVisible (boolean visible, boolean restart)
	{
		return super.setVisible(visible, restart) || drawable.setVisible(visible, restart);
	}
	
	@Override
	public void unscheduleDrawable (Drawable who, Runnable what)
	{
		unscheduleSelf(what);
	}
}
