package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import data.SeriesData;

import util.MathUtils;

/**
 * The points of one graph line, drawn like a sweep: each value takes the next slot from left to
 * right and wraps at the right edge, with a bar of the background colour ahead of the newest value
 * separating it from the oldest ones. The y scale is the range's maximum.
 */
public final class GraphSeries
{
    /**
     * Distance between two points, in pixels.
     */
    public static final float STEP = 4.f;
    /**
     * Slots left empty ahead of the newest value.
     */
    public static final int GAP = 3;

    public final SeriesData range;
    public final RectF bounds = new RectF();
    public float[] values = new float[0];
    public int cursor = 0;
    public int count = 0;
    public final Path path = new Path();

    public GraphSeries(RectF bounds, SeriesData range)
    {
        this.range = range;
        reset(bounds);
    }

    public static int slotsFor(RectF bounds)
    {
        return bounds.width() > 0 ? (int) (bounds.width() / STEP) + 1 : 0;
    }

    /**
     * The series has no slots yet: it was made before the first layout.
     */
    public boolean needsReset()
    {
        return values.length == 0;
    }

    /**
     * Starts empty, sized for bounds.
     */
    public void reset(RectF newBounds)
    {
        bounds.set(newBounds);
        values = new float[slotsFor(bounds)];
        cursor = 0;
        count = 0;
    }

    public void addValue(float value, RectF newBounds)
    {
        if (range != null)
            range.add(value);
        trim(newBounds);
        if (values.length == 0)
            return;
        values[cursor] = value;
        cursor = (cursor + 1) % values.length;
        count = Math.min(count + 1, values.length);
    }

    /**
     * Fits the series to bounds of another size, keeping the newest values that still fit.
     */
    public void trim(RectF newBounds)
    {
        int slots = slotsFor(newBounds);
        if (slots == values.length)
        {
            bounds.set(newBounds);
            return;
        }
        int keep = Math.min(count, slots);
        var kept = new float[slots];
        for (int i = 0; i < keep; ++i)
            kept[i] = values[(cursor - keep + i + values.length) % values.length];
        bounds.set(newBounds);
        values = kept;
        count = keep;
        cursor = slots == 0 ? 0 : keep % slots;
    }

    public void draw(Canvas canvas, boolean filled, Paint fill, Paint stroke, Paint bar, RectF drawBounds)
    {
        if (count == 0)
            return;
        float max = range != null ? Math.max(range.getMaxValue(), Float.MIN_NORMAL) : 1.f;
        int n = values.length;
        // Before the first wrap the values fill the slots up to the cursor. After it, the GAP
        // slots from the cursor on are hidden under the bar: the oldest run goes from past the gap
        // to the right edge, the newest from the left edge to the cursor.
        if (count < n)
        {
            drawRun(canvas, filled, fill, stroke, 0, cursor, max, drawBounds);
            return;
        }
        int gapEnd = cursor + GAP;
        if (gapEnd < n)
        {
            drawRun(canvas, filled, fill, stroke, gapEnd, n, max, drawBounds);
            drawRun(canvas, filled, fill, stroke, 0, cursor, max, drawBounds);
        }
        else
            drawRun(canvas, filled, fill, stroke, gapEnd - n, cursor, max, drawBounds);
        float x = drawBounds.left + cursor * STEP;
        canvas.drawRect(x, drawBounds.top, Math.min(drawBounds.right, x + GAP * STEP), drawBounds.bottom, bar);
    }

    public final void drawRun(Canvas canvas, boolean filled, Paint fill, Paint stroke, int from, int to, float max, RectF drawBounds)
    {
        if (to - from < 2)
            return;
        path.rewind();
        for (int i = from; i < to; ++i)
        {
            float x = drawBounds.left + i * STEP;
            float ratio = MathUtils.clamp(values[i] / max, 0.f, 1.f);
            float y = drawBounds.bottom - ratio * drawBounds.height();
            if (i == from)
                path.moveTo(x, y);
            else
                path.lineTo(x, y);
        }
        canvas.drawPath(path, stroke);
        if (filled)
        {
            path.lineTo(drawBounds.left + (to - 1) * STEP, drawBounds.bottom);
            path.lineTo(drawBounds.left + from * STEP, drawBounds.bottom);
            path.close();
            canvas.drawPath(path, fill);
        }
    }
}
