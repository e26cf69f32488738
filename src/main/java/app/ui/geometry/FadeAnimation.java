/*
 * Builds 300 ms eased alpha animations that fade a view in or out; when one ends, a
 * VisibilityAnimationListener gives the view its target visibility, so fadeOut leaves it GONE.
 */
package app.ui.geometry;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

public final class FadeAnimation extends AlphaAnimation
{
	static public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
	static private final long animationDuration = 300;

	public FadeAnimation(View view, float fromAlpha, float toAlpha, int visibility)
	{
		super(fromAlpha, toAlpha);
		// Made visible first so that a fade-in on a GONE view can be seen at all.
		view.setVisibility(View.VISIBLE);
		this.setDuration(FadeAnimation.animationDuration);
		this.setInterpolator(FadeAnimation.interpolator);
		// Holds the end alpha after finishing instead of jumping back to the start alpha.
		this.setFillAfter(true);
		this.setAnimationListener(new VisibilityAnimationListener(this, view, visibility));
	}

	static public Animation fadeOut(View view)
	{
		return new FadeAnimation(view, 1.0f, 0.0f, View.GONE);
	}

	static public Animation fadeIn(View view)
	{
		return new FadeAnimation(view, 0.0f, 1.0f, View.VISIBLE);
	}
}
