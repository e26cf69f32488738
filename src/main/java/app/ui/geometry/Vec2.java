package app.ui.geometry;

import androidx.annotation.NonNull;

final public class Vec2
{
	public float x = 0;
	public float y = 0;

	public Vec2(float x, float y)
	{
		this.set(x, y);
	}

	public Vec2()
	{
		this.set(0F, 0F);
	}

	public Vec2(Vec2 src)
	{
		this.set(src.x, src.y);
	}

	public void set(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	/**
	 * plus and minus return new vectors, while set, addInPlace, offset and round change this one.
	 */
	public Vec2 plus(final Vec2 src)
	{
		return new Vec2(this.x + src.x, this.y + src.y);
	}

	public void addInPlace(final Vec2 src)
	{
		this.x += src.x;
		this.y += src.y;
	}

	public Vec2 minus(final Vec2 src)
	{
		return new Vec2(this.x - src.x, this.y - src.y);
	}

	public void offset(float deltaX, float deltaY)
	{
		x += deltaX;
		y += deltaY;
	}

	public void round()
	{
		// Math.round rounds halves up, so -1.5 becomes -1 and 2.5 becomes 3.
		this.x = Math.round(this.x);
		this.y = Math.round(this.y);
	}

	/**
	 * Squared length with no square root; compare it with a squared distance.
	 */
	public float length_squared()
	{
		return this.x * this.x + this.y * this.y;
	}

	public static boolean nearlyEqual(float a, float b)
	{
		// Fixed tolerance of 2.0 per axis, inclusive, and not scaled to the size of the values.
		return Math.abs(a - b) <= 2.0;
	}

	public boolean approxEquals(final Vec2 v)
	{
		return Vec2.nearlyEqual(this.x, v.x) && Vec2.nearlyEqual(this.y, v.y);
	}

	public float dot(final Vec2 src)
	{
		return this.x * src.x + this.y * src.y;
	}

	public void setFrom(final Vec2 v)
	{
		this.x = v.x;
		this.y = v.y;
	}

	public static Vec2 lerp(final Vec2 a, final Vec2 b, float factor)
	{
		final Vec2 out = new Vec2();
		lerpInto(a, b, factor, out);
		return out;
	}

	/** Point A and B will be mixed together and the result C is stored in `out`.
	 * A is weighted by `factor` and B by (1 - `factor`), so a factor of 1 gives A and 0 gives B.
	 * Since `out` is only written at the end, it may be A or B itself.
	 */
	public static void lerpInto(final Vec2 a, final Vec2 b, float factor, Vec2 out)
	{
		final float reversedFactor = 1f - factor;
		final float x = (a.x * factor + b.x * reversedFactor);
		final float y = (a.y * factor + b.y * reversedFactor);
		out.set(x, y);
	}

	@NonNull
	@Override
	public String toString()
	{
		return "Vec2(x = " + this.x + "  y = " + this.y + ")";
	}
}
