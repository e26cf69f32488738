/*
 * Puts a content drawable on top of this wrapper's own copy of a layered base background, and
 * reports only the content's minimum size to layout.
 */
package app.ui.geometry;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;

import java.util.Objects;

import com.samsung.gpuwatchapp.R;

import app.core.Globals;

public final class LayerWrapperDrawable extends DrawableWrapper
{
	public final Drawable content;

	public LayerWrapperDrawable(final Drawable content)
	{
		super(loadBaseDrawable());

		this.content = content;

		// The base drawable is a LayerDrawable; the content is added on top of it.
		LayerDrawable layers = (LayerDrawable) Objects.requireNonNull(this.getDrawable());
		// Throws if the base resource is missing or is not a layer list; the content becomes the
		// topmost layer.
		layers.addLayer(this.content);
	}

	static public Drawable loadBaseDrawable()
	{
		// mutate() gives this wrapper its own state, so adding a layer does not change other
		// drawables loaded from the same resource.
		final Drawable drawable = Globals.appContext.getDrawable(R.drawable.selected_default_holo_dark);
		return drawable != null
				? drawable.mutate()
				: drawable;
	}

	public Drawable getContent()
	{
		return this.content;
	}

	@Override
	public int getMinimumHeight()
	{
		return this.content.getMinimumHeight();
	}

	@Override
	public int getMinimumWidth()
	{
		return this.content.getMinimumWidth();
	}
}
