/*
 * Draws a square grid of lines laid out from the bottom-right corner, with the spacing taken from
 * a dimension resource. The path is rebuilt on each layout and onDraw only strokes it, so the grid
 * changes only after a layout pass.
 */
package com.samsung.gpuwatchapp.ui.drawers;

import app.core.Globals;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.gpuwatchapp.R;

public final class Grid extends View {
    public final Path path;
    public final Paint paint;
    public final float cellSize;

    public Grid(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        paint = new Paint();

        Resources resources = Globals.resources;
        cellSize = resources.getDimensionPixelSize(R.dimen.GridWidget_CellSize);
        paint.setColor(resources.getColor(R.color.GridWidget_LineColor, context.getTheme()));
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Adds one line beyond the number of whole cells that fit. For example, a width of 110
        // with a cell of 25 gives 4 + 1 = 5 vertical lines at x 109, 84, 59, 34 and 9.
        int vertical = (int) (getWidth() / cellSize) + 1;
        int horizontal = (int) (getHeight() / cellSize) + 1;

        path.rewind();

        // Lines are laid out from the right and bottom edges
        for (int i = 0; i < vertical; ++i) {
            // The -1 keeps the first line on the last pixel column rather than just past it.
            float vert = getWidth() - 1 - i * cellSize;
            path.moveTo(vert, 0);
            path.lineTo(vert, getHeight());
        }

        for (int j = 0; j < horizontal; ++j) {
            float horiz = getHeight() - 1 - j * cellSize;
            path.moveTo(0, horiz);
            path.lineTo(getWidth(), horiz);
        }
    }
}
