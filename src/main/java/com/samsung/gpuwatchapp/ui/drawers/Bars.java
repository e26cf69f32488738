/*
 * Draws a stack of bar segments that fills the view, horizontally or vertically, from two lists:
 * ordinary segments and selected ones. addBar puts a segment in one of the lists and asks for a
 * redraw. onDraw rebuilds the bounds from the current size, draws the ordinary list and then the
 * selected list, so selected segments paint over the others.
 */
package com.samsung.gpuwatchapp.ui.drawers;

import drawing.BarSegment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;

public final class Bars extends FrameLayout {
    public final Collection<BarSegment> bars;
    public final Collection<BarSegment> selectedBars;
    public final RectF bounds;

    public Bars(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so this flag must be cleared or no segment is ever
        // painted.
        setWillNotDraw(false);
        bars = new ArrayList<>(32);
        selectedBars = new ArrayList<>(32);
        bounds = new RectF();
    }

    public void addBar(BarSegment newBar, boolean isSelected) {
        if (isSelected) selectedBars.add(newBar);
        else bars.add(newBar);

        invalidate();
    }

    public void clearBars() {
        bars.clear();
        clearSelectedBars();
    }

    public void clearSelectedBars() {
        selectedBars.clear();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bounds.set(0, 0, getWidth(), getHeight());
        boolean horizontal = bounds.width() > bounds.height();

        // Selected bars are drawn last so they stay on top
        for (BarSegment bar : bars)
            bar.draw(canvas, bounds, horizontal);

        for (BarSegment bar : selectedBars)
            bar.draw(canvas, bounds, horizontal);
    }
}
