package overlay;

import android.view.View;

/**
 * Places a popup beside an anchor view, one alignment per axis: 0 puts the popup's start (left or
 * top) at the anchor's start, 1 centres it on the anchor, 2 puts its end at the anchor's end. The
 * popup is kept inside its window. An anchor that is not shown leaves the position as it was.
 */
public final class ColorSlider
{
	public final View anchor;
	public final int alignX;
	public final int alignY;

	public final int[] anchorLocation = new int[2];

	public ColorSlider(View anchor, int alignX, int alignY)
	{
		this.anchor = anchor;
		this.alignX = alignX;
		this.alignY = alignY;
	}

	/**
	 * @param screenLoc   the window's top-left on screen
	 * @param rootSize    the window's width and height
	 * @param childSize   the popup's width and height
	 * @param offsetsOut  receives the popup's top-left in the window
	 * @param adjustedOut set for each axis placed here
	 */
	public void adjustPosition(int[] screenLoc, int[] rootSize, int[] childSize, int[] offsetsOut, boolean[] adjustedOut)
	{
		if ( !anchor.isShown() )
			return;

		anchor.getLocationOnScreen(anchorLocation);
		final int[] anchorSize = { anchor.getWidth(), anchor.getHeight() };
		final int[] align = { alignX, alignY };
		for ( int axis = 0; axis < 2; ++axis )
		{
			final int start = anchorLocation[axis] - screenLoc[axis];
			// For alignment 1 this is start + (anchor - child) / 2, for 2 start + anchor - child.
			final int offset = start + (anchorSize[axis] - childSize[axis]) * align[axis] / 2;
			offsetsOut[axis] = Math.max(0, Math.min(offset, rootSize[axis] - childSize[axis]));
			adjustedOut[axis] = true;
		}
	}
}
