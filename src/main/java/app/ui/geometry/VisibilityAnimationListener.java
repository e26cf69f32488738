/*
 * Listens to a fade animation and, when it ends, sets the view to the visibility chosen at
 * construction; start and repeat events are ignored.
 */
package app.ui.geometry;

import android.view.View;
import android.view.animation.Animation;

public class VisibilityAnimationListener implements Animation.AnimationListener
{
	public final FadeAnimation fadeAnimation;
	public final View view;
	/**
	 * A View visibility constant such as View.GONE or View.VISIBLE, applied only at the end.
	 */
	public final int visibility;

	public VisibilityAnimationListener(final FadeAnimation fadeAnimation, final View view, final int visibility)
	{
		this.fadeAnimation = fadeAnimation;
		this.view = view;
		this.visibility = visibility;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// Apply the final visibility once the animation has ended.
		this.view.setVisibility(this.visibility);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}
}
