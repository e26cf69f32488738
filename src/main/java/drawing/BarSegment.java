package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import util.MathUtils;

/**
 * One part of a stacked bar, from start to end. Scaled by scale, 0 is the bar's origin and 1 its
 * full length: the left edge of a horizontal bar, the bottom of a vertical one. The label is not
 * shown (the bars in use pass an empty one).
 */
public final class BarSegment
{
    public final float start, end;
    public final Paint paint = new Paint();
    public float scale = 1.f;

    public BarSegment(float start, float end, int color, String label)
    {
        this.start = start;
        this.end = end;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setScale(float scale)
    {
        this.scale = scale;
    }

    public void draw(Canvas canvas, RectF bounds, boolean horizontal)
    {
        float from = MathUtils.clamp(start * scale, 0.f, 1.f);
        float to = MathUtils.clamp(end * scale, 0.f, 1.f);
        if (horizontal)
            canvas.drawRect(bounds.left + from * bounds.width(), bounds.top,
                    bounds.left + to * bounds.width(), bounds.bottom, paint);
        else
            canvas.drawRect(bounds.left, bounds.bottom - to * bounds.height(),
                    bounds.right, bounds.bottom - from * bounds.height(), paint);
    }
}
