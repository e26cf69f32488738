/*
 * Keeps one rectangle registered as a touch region with Globals.overlayWindows. setEnabled adds or
 * removes the region. setRect, setRectF and attaching to a window push the current bounds again,
 * but only while the view is enabled and attached.
 */
package com.samsung.gpuwatchapp.ui.widgets;

import app.core.Globals;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * View that holds a rectangle registered with Globals.overlayWindows. The region is pushed only while
 * enabled and attached, so bounds set earlier take effect on attach.
 */
public final class TouchCatcher extends View
{
    /**
     * The same RectF object is passed to addRegion and updateRegion, and setRect and setRectF
     * overwrite it in place before pushing it.
     */
    public final RectF bounds = new RectF();
    public boolean enabled = false;

    public TouchCatcher(Context context)
    {
        super(context);
    }

    public final void updateRegion()
    {
        if (enabled && isAttachedToWindow())
        {
            Globals.overlayWindows.updateRegion(this, bounds, true);
        }
    }

    public void setRect(Rect rect)
    {
        bounds.set(rect);
        updateRegion();
    }

    public void setRectF(RectF rectF)
    {
        bounds.set(rectF);
        updateRegion();
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Pushes any bounds that were set while detached, because updateRegion skipped them then.
        updateRegion();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // A call with the current value does nothing, so the region is added or removed once per
        // change of state.
        if (this.enabled != enabled)
        {
            this.enabled = enabled;
            if (enabled)
            {
                Globals.overlayWindows.addRegion(this, bounds, true);
            }
            else
            {
                Globals.overlayWindows.removeRegion(this);
            }
        }
    }
}
