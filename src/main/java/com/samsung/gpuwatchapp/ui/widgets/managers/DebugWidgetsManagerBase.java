/*
 * Draws up to four rectangles over a tinted background, each in the colour at its slot index.
 * addRect fills slots in order, and clearRects empties them and requests a redraw.
 */
package com.samsung.gpuwatchapp.ui.widgets.managers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.FrameLayout;

public final class DebugWidgetsManagerBase extends FrameLayout {
	public final RectF[] rects = new RectF[4];
	public final int[] rectColors = new int[] {
		0x88ff0000,
		0xff00ff00,
		0x880000ff,
		0xffffffff
	};

	public final Paint paint = new Paint();
	public int rectCount = 0;

	public DebugWidgetsManagerBase(Context context) {
		super(context);
		setBackgroundColor(0x110000ff);
	}

	/**
	 * Stores a copy of the rectangle; rects past the fourth are dropped until clearRects.
	 */
	public void addRect(RectF rect) {
		if (rectCount < rects.length) {
			rectCount++;
			rects[rectCount - 1] = new RectF(rect);
		}
	}

	public void clearRects() {
		invalidate();
		rectCount = 0;
	}

	@Override public void onDraw(Canvas canvas) {
		for (int i = 0; i < rectCount; i++) {
			paint.setColor(rectColors[i]);
			canvas.drawRect(rects[i], paint);
		}
	}
}
