package app.core;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Hosts the app's overlay windows over other apps: the full-screen widgets layer, which lets
 * touches through, and one small touchable window per touch region. Coordinates are screen
 * pixels, the same for both, as getSize() reports them.
 */
public final class OverlayWindows {
    public final WindowManager windowManager =
            (WindowManager) Globals.appContext.getSystemService(Context.WINDOW_SERVICE);
    /**
     * Cached screen size; reset() reads it again after a configuration change.
     */
    public Size size;

    public OverlayWindows() {
        reset();
    }

    /**
     * Layout parameters of an overlay window at (x, y) with the given size; -1 fills the screen
     * (MATCH_PARENT). A window that is not touchable passes every touch to the app below.
     */
    public static WindowManager.LayoutParams createParams(int x, int y, int width, int height, boolean touchable) {
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        if (!touchable) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        final var params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, flags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        return params;
    }

    /**
     * Rounds the region outwards, so a fractional edge stays inside the window.
     */
    public static WindowManager.LayoutParams createRegionParams(RectF region, boolean touchable) {
        final Rect rect = new Rect();
        region.roundOut(rect);
        return createParams(rect.left, rect.top, rect.width(), rect.height(), touchable);
    }

    public void addOverlay(View view, int x, int y, int width, int height, boolean touchable) {
        windowManager.addView(view, createParams(x, y, width, height, touchable));
    }

    public void removeOverlay(View view) {
        windowManager.removeView(view);
    }

    /**
     * Adds the view as its own window covering the region.
     */
    public void addRegion(View view, RectF region, boolean touchable) {
        windowManager.addView(view, createRegionParams(region, touchable));
    }

    /**
     * Moves and resizes the window of a region added before.
     */
    public void updateRegion(View view, RectF region, boolean touchable) {
        windowManager.updateViewLayout(view, createRegionParams(region, touchable));
    }

    public void removeRegion(View view) {
        windowManager.removeView(view);
    }

    public Size getSize() {
        return size;
    }

    /**
     * A square screen counts as landscape.
     */
    public boolean isPortrait() {
        return size.getHeight() > size.getWidth();
    }

    /**
     * Reads the screen size again; it changes with the rotation.
     */
    public void reset() {
        final Rect bounds = windowManager.getMaximumWindowMetrics().getBounds();
        size = new Size(bounds.width(), bounds.height());
    }
}
