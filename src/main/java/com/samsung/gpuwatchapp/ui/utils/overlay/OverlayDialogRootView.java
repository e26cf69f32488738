/*
 * The root of an overlay dialog; it must hold exactly one child and places that child itself, and
 * it can take over the back key. On each layout it reads its screen position, its own size and the
 * child's size. Each registered ColorSlider listener may then set an offset for an axis and mark
 * that axis as adjusted. On any axis that no listener marked, the child is centered horizontally
 * or pushed to the bottom.
 */
package com.samsung.gpuwatchapp.ui.utils.overlay;

import overlay.ColorSlider;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import util.Assert;

import java.util.ArrayList;
import java.util.Collection;

public final class OverlayDialogRootView extends FrameLayout
{
	public final Collection<ColorSlider> layoutListeners = new ArrayList<>(2);
	/**
	 * These static scratch arrays are shared by all instances and reused on every layout; offsets
	 * keep their old values until set again.
	 */
	public final static int[] screenLocation = new int[2];
	public final static int[] offsets = new int[2];
	public final static boolean[] adjustedFlags = new boolean[2];
	/**
	 * Runs on the back key, when set.
	 */
	public Runnable backListener = null;

	public OverlayDialogRootView(Context context)
	{
		super(context);
	}

	public void addLayoutListener(ColorSlider listener)
	{
		if(listener != null)
		{
			layoutListeners.add(listener);
			requestLayout();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Other keys, and the back key when no listener is set, are handled the normal way.
		if(backListener == null || event.getKeyCode() != KeyEvent.KEYCODE_BACK)
		{
			return super.dispatchKeyEvent(event);
		}
		// Both the press and the release of back are consumed, but the listener runs only on
		// release, so one press fires it once.
		if(event.getAction() == KeyEvent.ACTION_UP)
		{
			backListener.run();
		}
		return true;
	}

	public boolean isNightMode()
	{
		return (getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		Assert.failIf(getChildCount() != 1);

		View alignedView = getChildAt(0);
		getLocationOnScreen(screenLocation);
		int[] dims = { getMeasuredWidth(), getMeasuredHeight() };
		int[] size = { alignedView.getMeasuredWidth(), alignedView.getMeasuredHeight() };
		adjustedFlags[0] = adjustedFlags[1] = false;
		// Listeners may set the offsets and mark an axis as adjusted
		for(ColorSlider layoutListener : layoutListeners)
		{
			layoutListener.adjustPosition(screenLocation, dims, size, offsets, adjustedFlags);
		}
		if(!adjustedFlags[0])
		{
			offsets[0] = (dims[0] - size[0]) / 2; // By default center horizontally
		}
		if(!adjustedFlags[1])
		{
			offsets[1] = dims[1] - size[1]; // By default push to bottom
		}
		// Example: a 1080 by 1920 root and a 600 by 400 child, with no listener adjusting, give
		// offsets of 240 and 1520.
		alignedView.layout(offsets[0], offsets[1], offsets[0] + size[0], offsets[1] + size[1]);
	}
}
