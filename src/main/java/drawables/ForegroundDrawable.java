package drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Foreground of the widgets manager while a widget is dragged: the rect the widget would take,
 * green when free and red on a collision, over the screen dimmed when dimmed is set. Shapes are
 * drawn with the drawable's alpha.
 */
public final class ForegroundDrawable extends Drawable
{
    public final Paint paint = new Paint();
    public final RectF rect = new RectF();
    public int rectColor = Color.GREEN;
    public int alpha = 0xFF;
    public boolean dimmed = false;
    public boolean overlayVisible = false;

    public void setDimmed(boolean dimmed)
    {
        this.dimmed = dimmed;
        invalidateSelf();
    }

    public void setOverlayVisible(boolean visible)
    {
        overlayVisible = visible;
        if (!visible)
            rect.setEmpty();
        invalidateSelf();
    }

    public void setRect(RectF r)
    {
        rect.set(r);
        invalidateSelf();
    }

    public void setRectColor(int color)
    {
        rectColor = color;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (!overlayVisible)
            return;
        if (dimmed)
        {
            paint.setColor(Color.BLACK);
            paint.setAlpha(alpha);
            canvas.drawRect(getBounds(), paint);
        }
        paint.setColor(rectColor);
        paint.setAlpha(alpha);
        canvas.drawRect(rect, paint);
    }

    @Override
    public void setAlpha(int alpha)
    {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity()
    {
        return PixelFormat.TRANSLUCENT;
    }
}
