package support;

import app.ui.geometry.Vec2;

import android.graphics.RectF;
import android.util.Size;

import config.WidgetEntry;

import java.util.ArrayList;

/**
 * Lays the widgets out without overlaps inside size. Widgets are taken in list order; one that is
 * positioned, inside the area and clear of the ones before keeps its place, any other moves to the
 * highest, then leftmost, free spot next to the ones before (and is then positioned).
 */
public final class WidgetLayoutSolver
{
    public final ArrayList<WidgetEntry> widgets;
    public final Size size;
    public final ArrayList<RectF> placed = new ArrayList<>(16);

    public WidgetLayoutSolver(ArrayList<WidgetEntry> widgets, Size size)
    {
        this.widgets = widgets;
        this.size = size;
    }

    public void solve()
    {
        placed.clear();
        var rect = new RectF();
        for (var entry : widgets)
        {
            var widget = entry.widget;
            widget.copyBoundsTo(rect);
            if (!widget.isInited() || !fits(rect))
            {
                var spot = findSpot(rect.width(), rect.height());
                if (spot != null)
                {
                    widget.moveTo(spot);
                    widget.setInited(true);
                    widget.copyBoundsTo(rect);
                }
            }
            placed.add(new RectF(rect));
        }
    }

    public boolean fits(RectF rect)
    {
        if (rect.left < 0 || rect.top < 0 || rect.right > size.getWidth() || rect.bottom > size.getHeight())
            return false;
        for (var other : placed)
            if (RectF.intersects(other, rect))
                return false;
        return true;
    }

    /**
     * Tries the top-left corners at x = 0 or the right edge of a placed rect and y = 0 or the
     * bottom edge of one. Null when none fits.
     */
    public Vec2 findSpot(float width, float height)
    {
        var xs = new ArrayList<Float>();
        var ys = new ArrayList<Float>();
        xs.add(0.f);
        ys.add(0.f);
        for (var other : placed)
        {
            xs.add(other.right);
            ys.add(other.bottom);
        }
        Vec2 best = null;
        var candidate = new RectF();
        for (float y : ys)
            for (float x : xs)
            {
                candidate.set(x, y, x + width, y + height);
                if (fits(candidate) && (best == null || y < best.y || (y == best.y && x < best.x)))
                    best = new Vec2(x, y);
            }
        return best;
    }
}
