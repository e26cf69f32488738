/*
 * Strokes marks at the four corners of its parent widget. Each edge gets a line from both of its
 * ends toward a point interpolated between its corners with factor 0.2. onDraw rebuilds the path
 * only when the parent's size differs from the last build. The stroke color switches between a
 * normal and a snapped color. The parent must be a WidgetBase, because updateCorners casts it.
 */
package com.samsung.gpuwatchapp.ui.drawers;

import app.core.Globals;

import app.ui.geometry.Vec2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.FrameLayout;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.ui.widgets.WidgetBase;

public final class Corners extends FrameLayout {
    public final Path path;
    public final Paint paint;
    public final Vec2[] corners;
    public final Vec2 tempPoint;
    public final int normalColor;
    public final int snappedColor;
    /**
     * Starting at -1 means the first updateCorners call always builds the path, since a view's
     * width and height are never negative.
     */
    public int lastWidth;
    public int lastHeight;

    public Corners(Context context) {
        super(context);

        path = new Path();
        paint = new Paint();
        corners = new Vec2[4];
        tempPoint = new Vec2();
        lastWidth = -1;
        lastHeight = -1;

        Resources resources = Globals.resources;
        float strokeWidth = resources.getDimensionPixelSize(R.dimen.PerformanceWidget_CornerWidth);
        normalColor = resources.getColor(R.color.PerformanceWidget_CornerNormal, context.getTheme());
        snappedColor = resources.getColor(R.color.PerformanceWidget_CornerSnapped, context.getTheme());

        paint.setColor(normalColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        for (int cornerIndex = 0; cornerIndex < corners.length; ++cornerIndex)
            corners[cornerIndex] = new Vec2();

        setWillNotDraw(false);
    }

    public final void addEdge(int startIndex, int endIndex) {
        path.moveTo(corners[startIndex].x, corners[startIndex].y);
        // The end point is interpolated between the two corners with factor 0.2 and then rounded,
        // and the stroke runs from the start corner to it.
        Vec2.lerpInto(corners[endIndex], corners[startIndex], .2f, tempPoint);
        tempPoint.round();
        path.lineTo(tempPoint.x, tempPoint.y);
    }

    public final void addSegment(int corner1, int corner2) {
        addEdge(corner1, corner2);
        // Adding the edge from both directions gives it a mark at each of its two corners.
        addEdge(corner2, corner1);
    }

    public final void updateCorners() {
        WidgetBase parentWidget = (WidgetBase) getParent();

        int parentWidth = parentWidget.getWidth();
        int parentHeight = parentWidget.getHeight();

        // An unchanged size means the existing path is reused as it is.
        if (lastWidth == parentWidth && lastHeight == parentHeight) return;

        lastWidth = parentWidth;
        lastHeight = parentHeight;

        float parentFWidth = parentWidth;
        float parentFHeight = parentHeight;

        // rewind drops the old lines but keeps the path's internal storage for reuse.
        path.rewind();
        // In screen coordinates the corners run 0 top-left, 1 top-right, 2 bottom-right, 3
        // bottom-left.
        corners[0].set(0, 0);
        corners[1].set(parentFWidth, 0);
        corners[2].set(parentFWidth, parentFHeight);
        corners[3].set(0, parentFHeight);

        // The loop covers edges 0-1, 1-2 and 2-3, and the closing edge 3-0 is added after it.
        for (int cornerIndex = 0; cornerIndex < corners.length - 1; ++cornerIndex)
            addSegment(cornerIndex, cornerIndex + 1);

        addSegment(0, 3);
    }

    @Override
    public void onDraw(Canvas canvas) {
        updateCorners();
        canvas.drawPath(path, paint);
    }

    public void setSnapped(boolean snapped) {
        paint.setColor(snapped ? snappedColor : normalColor);
        invalidate();
    }
}
