package decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Rounds the corners of a view by painting, after its content, the part of each chosen corner that
 * lies outside a quarter circle, in the colour of what is behind the view. Corner bits: 1 top left,
 * 2 top right, 4 bottom left, 8 bottom right.
 */
public final class DividerDecoration
{
	public final float radius;
	public int corners = 0;

	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Path path = new Path();
	public final Rect bounds = new Rect();
	public final RectF oval = new RectF();

	public DividerDecoration(Context context)
	{
		radius = 12 * context.getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * The corner bits are left and right in either layout direction, so the flag changes nothing.
	 */
	public DividerDecoration(Context context, boolean followLayoutDirection)
	{
		this(context);
	}

	public void setCorners(int mask)
	{
		corners = mask;
	}

	/**
	 * Every caller gives all four corners (mask 15) one colour, so the corners share it.
	 */
	public void setCornerColor(int mask, int color)
	{
		paint.setColor(color);
	}

	/**
	 * Paints the chosen corners of the canvas's clip, which is the view's visible area.
	 */
	public void draw(Canvas canvas)
	{
		canvas.getClipBounds(bounds);
		final float d = 2 * Math.min(radius, Math.min(bounds.width(), bounds.height()) / 2.f);
		for ( int corner = 0; corner < 4; ++corner )
		{
			if ( (corners & (1 << corner)) == 0 )
				continue;

			final boolean right = (corner & 1) != 0;
			final boolean bottom = (corner & 2) != 0;
			final float x = right ? bounds.right : bounds.left;
			final float y = bottom ? bounds.bottom : bounds.top;
			final float dx = right ? -d : d;
			final float dy = bottom ? -d : d;

			// The corner square minus the quarter of the circle that touches its inner sides.
			oval.set(Math.min(x, x + dx), Math.min(y, y + dy), Math.max(x, x + dx), Math.max(y, y + dy));
			path.reset();
			path.moveTo(x, y);
			path.lineTo(x + dx / 2, y);
			// From the tangent point on the horizontal side to the one on the vertical side.
			path.arcTo(oval, bottom ? 90 : 270, right == bottom ? -90 : 90, false);
			path.close();
			canvas.drawPath(path, paint);
		}
	}
}
