package com.samsung.gpuwatchapp.ui.widgets;

import app.core.Globals;
import app.ui.geometry.Vec2;

import android.graphics.RectF;
import android.view.Choreographer;
import android.view.View;
import android.widget.FrameLayout;

import config.WidgetConfig;

import com.samsung.gpuwatchapp.ui.drawers.Corners;
import com.samsung.gpuwatchapp.watchvalues.WatchValue;

/**
 * Base for floating widgets. Bounds live in settings.bounds and per-orientation top-left positions
 * in settings.positions. The view's X/Y either jump to the bounds or animate towards them frame by
 * frame.
 */
public abstract class WidgetBase extends FrameLayout implements Cloneable
{
    public final WidgetConfig settings;
    public final int padding;
    public final boolean alwaysTouchable;
    public final Corners cornersView;
    public final FrameLayout contentLayer;
    public TouchCatcher touchCatcher;

    public final Choreographer choreographer;
    public final Choreographer.FrameCallback frameCallback;

    public boolean touchable = false, animating = false, valueAvailable = false, shortLabel = false, dirty = false;
    public WidgetSettings$Orientation orientation = WidgetSettings$Orientation.Portrait;
    public final Vec2 lastPosition = new Vec2();
    public Runnable touchedCallback = null;

    /**
     * With forceTouchable set, setTouchable always treats the widget as touchable.
     */
    public WidgetBase(int layoutId, WidgetConfig settings, boolean forceTouchable)
    {
        super(Globals.appContext);
        var ctx = Globals.appContext;
        this.settings = settings;
        padding = Globals.resources.getDimensionPixelSize(2131166115);

        this.alwaysTouchable = forceTouchable;
        touchCatcher = new TouchCatcher(ctx);
        choreographer = Choreographer.getInstance();
        frameCallback = this::onFrame;

        contentLayer = new FrameLayout(ctx);
        contentLayer.setClipChildren(false);
        // The content layer is added before cornersView, so the corners draw on top of the
        // content.
        addView(contentLayer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Globals.inflater.inflate(layoutId, contentLayer);
        cornersView = new Corners(ctx);
        cornersView.setVisibility(View.INVISIBLE);
        addView(cornersView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Runs last because it reads the settings and sets valueAvailable and shortLabel, which
        // subclass constructors use after this returns.
        loadTitle();
    }

    /**
     * Calculate the fixed pixel size from screen resolution and size ratio.
     * @return Widget size in pixels
     */
    private Vec2 getFixedSize()
    {
        var res = Globals.overlayWindows.getSize();
        var size = settings.sizeFor(orientation);
        // The ratio is scaled by the sampler size: (0.25, 0.1) on 1080x2400 gives 270x240 px.
        size.x *= res.getWidth();
        size.y *= res.getHeight();
        size.round();
        return size;
    }

    /**
     * Frame callback. animateToSnap reposts it until the view reaches its bounds.
     */
    private void onFrame(long frameTimeNanos)
    {
        animateToSnap();
    }

    /**
     * Sync touch catcher with widget bounds
     */
    public void syncTouchBounds()
    {
        touchCatcher.setRectF(settings.bounds);
    }

    public abstract void refreshValues();

    /**
     * The same object is passed, so the base only relayouts on a version change, which cannot
     * happen here. Subclass overrides do the visible refresh.
     */
    public final void reapplySettings()
    {
        updateSettings(settings, false);
    }

    @Override
    public abstract WidgetBase clone();

    /**
     * Touchable goes through setTouchable so the catcher is enabled or disabled as needed. Returns
     * this for chaining after clone.
     */
    public WidgetBase copyStateFrom(WidgetBase widget)
    {
        touchedCallback = widget.touchedCallback;
        orientation = widget.orientation;
        setTouchable(widget.touchable);
        setVisibility(widget.getVisibility());
        return this;
    }

    public final void copyBoundsTo(RectF dest)
    {
        dest.set(settings.bounds);
    }

    public final boolean isInited()
    {
        // The inited and positions arrays are indexed by Orientation ordinal and need one slot per
        // value.
        return settings.inited[orientation.ordinal()];
    }

    public final boolean intersects(RectF rect)
    {
        return RectF.intersects(settings.bounds, rect);
    }

    public final WidgetConfig getSettings()
    {
        return settings;
    }

    public void clearDirty()
    {
        dirty = false;
    }

    public final void moveTo(Vec2 pos)
    {
        // Converts an absolute top-left into an offset from the current bounds, then moves without
        // animation.
        applyOffset(new Vec2(pos.x - settings.bounds.left, pos.y - settings.bounds.top), true);
    }

    /**
     * Check if widget size was changed.
     * @return True if dirty
     */
    public boolean isDirty()
    {
        return dirty;
    }

    /**
     * Offset widget bounds and move or animate the view.
     * @param offset     Movement amount
     * @param immediately Move the view immediately, otherwise animate towards the new bounds
     */
    public final void applyOffset(Vec2 offset, boolean immediately)
    {
        // Rounding first keeps the bounds on whole pixels.
        offset.round();
        settings.bounds.offset(offset.x, offset.y);
        if (immediately)
        {
            // During an animation the view is shifted by the same offset instead of jumping, so
            // the running animation continues towards the new bounds.
            if (animating)
            {
                setX(getX() + offset.x);
                setY(getY() + offset.y);
            }
            else
            {
                setX(settings.bounds.left);
                setY(settings.bounds.top);
            }
        }
        else if (!animating)
        {
            choreographer.postFrameCallback(frameCallback);
            animating = true;
        }
    }

    /**
     * Stops data collection for this widget.
     */
    public void stopUpdates()
    {
        settings.attached = false;
    }

    public void applyTheme()
    {
        contentLayer.setBackgroundColor(Globals.settings.getBgColor());
        applyPadding();
    }

    /**
     * Setup {@link #orientation} for portrait or landscape.
     * @param portrait Portrait orientation
     */
    public final void setPortrait(boolean portrait)
    {
        orientation = portrait ? WidgetSettings$Orientation.Portrait : WidgetSettings$Orientation.Landscape;
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The catcher is registered only while attached. setTouchable covers changes made while
        // attached.
        if (touchable)
            touchCatcher.setEnabled(true);
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (touchable)
            touchCatcher.setEnabled(false);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Vec2 size = getFixedSize();
        // Width is always exact. Height is exact unless wrapHeight, in which case the content
        // decides it.
        int heightSpec = settings.wrapHeight ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY;
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) size.x, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) size.y, heightSpec));
        // Before the first layout getWidth() is 0, so any non-zero measured size counts as a
        // change.
        boolean sizeChanged = getWidth() != getMeasuredWidth() || getHeight() != getMeasuredHeight();
        if (sizeChanged)
        {
            // Keeps the top-left, takes the measured size, then snaps to the stored position. The
            // dirty flag is read by isDirty and reset by clearDirty.
            settings.bounds.set(settings.bounds.left, settings.bounds.top,
                    settings.bounds.left + getMeasuredWidth(),
                    settings.bounds.top + getMeasuredHeight());
            snapToPosition();
            dirty = true;
        }
    }

    public final void runTouchedCallback()
    {
        if (touchedCallback != null) touchedCallback.run();
    }

    public void onPause()
    {
        //override if necessary
    }

    /**
     * Stores widget bounds for {@link #orientation} into the settings positions.
     */
    public final void storePosition()
    {
        // Only the top-left is stored. The size comes from getFixedSize.
        settings.positions[orientation.ordinal()].set(settings.bounds.left, settings.bounds.top);
    }

    /**
     * Move widget to stored position for current {@link #orientation}.
     */
    public final void snapToPosition()
    {
        var pos = new Vec2();
        pos.setFrom(settings.positions[orientation.ordinal()]);
        // Bounds and view move at once. A pending animation frame then finds the view already
        // there and stops.
        settings.bounds.offset(pos.x - settings.bounds.left, pos.y - settings.bounds.top);
        setX(pos.x);
        setY(pos.y);
        syncTouchBounds();
        invalidate();
    }

    /**
     * Reset widget position to last saved position, see {@link #saveLastPosition()}.
     */
    public final void moveToLastPosition()
    {
        moveTo(lastPosition);
    }

    /**
     * Change visibility of snapping corners for this widget.
     * @param visible Visibility of corners
     */
    public final void setCornersVisible(boolean visible)
    {
        cornersView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sets whether the widget position for current {@link #orientation} is valid.
     * @param inited Inited flag
     */
    public final void setInited(boolean inited)
    {
        settings.inited[orientation.ordinal()] = inited;
    }

    @Override
    public final void setOnTouchListener(OnTouchListener listener)
    {
        // Touches go to the catcher, not to this view.
        touchCatcher.setOnTouchListener(listener);
    }

    /**
     * Set callback for widget touch event.
     * @param callback Runnable run when touching.
     */
    public final void setOnTouchedListener(Runnable callback)
    {
        touchedCallback = callback;
    }

    /**
     * Changes corners shape depending on the snapped status.
     * @param snap Snapped status
     */
    public final void setSnapped(boolean snap)
    {
        cornersView.setSnapped(snap);
    }

    public final void setTouchable(boolean touch)
    {
        // alwaysTouchable overrides the argument.
        if (alwaysTouchable)
            touch = true;
        boolean changed = touch != touchable;
        touchable = touch;
        // When detached, onAttachedToWindow enables the catcher later. The bounds below are synced
        // even without a change.
        if (changed && isAttachedToWindow())
            touchCatcher.setEnabled(touchable);
        syncTouchBounds();
    }

    /**
     * Saves the current widget position into {@link #lastPosition}.
     */
    public final void saveLastPosition()
    {
        lastPosition.x = settings.bounds.left;
        lastPosition.y = settings.bounds.top;
    }

    /**
     * Multiply widget position for all orientations by a scaling factor. Widget is not moved
     * until a new {@link #snapToPosition()} for the current orientation is queued.
     *
     * @param scale Scaling factor
     */
    public final void scaleBy(float scale)
    {
        // Scales every orientation, so positions needs at least values().length entries. For
        // example, (300, 100) by 0.5 gives (150, 50).
        for (int i = 0, e = WidgetSettings$Orientation.values().length; i < e; ++i)
        {
            var pos = settings.positions[i];
            pos.x *= scale;
            pos.y *= scale;
            pos.round();
        }
    }

    public void updateSettings(WidgetConfig newSettings, boolean immediately)
    {
        // Decided from the versions as they are before the copy.
        boolean layout = settings.version != newSettings.version;
        if (settings != newSettings)
            settings.copyFrom(newSettings, immediately);
        if (layout)
            requestLayout();
    }

    public final void loadTitle()
    {
        valueAvailable = settings.isValueAvailable();
        shortLabel = settings.isShortLabel();
        // A custom title is kept. Otherwise: no items gives a resource string; valueAvailable
        // gives the first item's batcher long name; shortLabel gives the first item in short form;
        // anything else gives another resource string.
        if (!settings.customTitle)
            settings.title = settings.items.isEmpty()
                    ? Globals.resources.getString(2131689533)
                    : valueAvailable ? settings.items.get(0).entry.getBatcher().getLongName()
                    : shortLabel ? settings.items.get(0).entry.formatWithMode(WatchValue.OutputMode.Short)
                    : Globals.resources.getString(2131689517);
    }

    /**
     * Moves the view a step towards its bounds each frame until it arrives there.
     */
    public final void animateToSnap()
    {
        var from = new Vec2(getX(), getY());
        var to = new Vec2(settings.bounds.left, settings.bounds.top);
        // Steps a fixed fraction between target and current position each frame. When the rounded
        // step equals the current position, the view snaps to the target, so the loop ends even
        // for sub-pixel remainders.
        var next = Vec2.lerp(to, from, 0.3f);
        next.round();
        to.round();

        if (next.approxEquals(from))
        {
            setX(to.x);
            setY(to.y);
            animating = false;
        }
        else
        {
            setX(next.x);
            setY(next.y);
            choreographer.postFrameCallback(frameCallback);
        }
    }

    public final void applyPadding()
    {
        // contentLayer was added with FrameLayout params in the constructor. Margins are zero when
        // margins are disabled.
        var lp = (LayoutParams) contentLayer.getLayoutParams();
        int p = Globals.settings.isMarginsEnabled() ? padding : 0;
        lp.setMarginsRelative(p, p, p, p);
        contentLayer.setLayoutParams(lp);
        invalidate();
    }
}
