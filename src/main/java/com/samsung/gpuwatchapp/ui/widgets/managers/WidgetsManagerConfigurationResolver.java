package com.samsung.gpuwatchapp.ui.widgets.managers;

import app.core.Globals;

import android.content.res.Configuration;
import android.util.Size;
import android.view.Surface;

import config.WidgetConfig;
import config.WidgetEntry;

import com.samsung.gpuwatchapp.NorteTixController;
import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.ui.widgets.WidgetBase;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$Position;

import app.ui.geometry.ToastThrottle;

import support.WidgetListUtils;

/**
 * onMeasure, onUpdate and onStart record a pending size change in sizeChangeRequest, and onLayout
 * applies it.
 */
public abstract class WidgetsManagerConfigurationResolver extends WidgetsManagerBase {

	enum SizeChangeRequest {
		// Nothing to apply.
		None,

		// Not every widget is positioned yet.
		Initialize,

		// The rotation changed.
		Orientation,

		// The scale factor or the isRtl state changed.
		ScreenResolution,

		// The measured size of this view changed.
		ParentSize,
	}

	public SizeChangeRequest sizeChangeRequest = SizeChangeRequest.None;

	public int lastOrientation = Surface.ROTATION_0;

	/**
	 * Index 0 is the portrait position and index 1 the landscape position. Widgets with
	 * Position.None are ignored, and an empty list counts as positioned.
	 */
	public final boolean allWidgetsPositioned() {

		final boolean isPortrait = Globals.overlayWindows.isPortrait();

		for (WidgetEntry entry : getWidgets()) {
			final WidgetConfig config = entry.getConfig();
			if (!config.inited[isPortrait ? 0 : 1] && config.defaultPos != WidgetSettings$Position.None) {
				return false;
			}
		}

		return true;
	}

	public final void applySizeChange() {

		switch (sizeChangeRequest) {
			case None:
				break;

			case Initialize: {
				// Fits the widgets to the last measured size, then falls through to the
				// orientation relayout.
				WidgetListUtils.fitToSize(widgets, lastSize);
				// fall-through
			}

			case Orientation: {
				relayout(true, false);
				break;
			}

			case ParentSize:
			case ScreenResolution: {
				relayout(false, true);
				break;
			}

			default:
				throw new RuntimeException();
		}

		onWidgetsChanged();
		// Reset after applying, so the next onLayout takes the dirty-widget path.
		sizeChangeRequest = SizeChangeRequest.None;
	}

	// Initializes widgets as the request requires and shows a toast if any of them failed.
	public final void relayout(boolean byOrientation, boolean byResolution) {

		boolean success = true;

		for (WidgetEntry entry : getWidgets()) {
			if (!entry.widget.isInited()) {
				// resolveWidget is evaluated first, so a prior failure never skips it.
				success = resolveWidget(entry) && success;
			}
		}

		for (WidgetEntry entry : getWidgets()) {

			entry.widget.storePosition();
			entry.widget.snapToPosition();

			// Orientation-only requests re-resolve every widget after it is snapped.
			if (byOrientation && !byResolution) {
				success = resolveWidget(entry) && success;
			}
		}

		// After a resolution change, isReady() solves the layout; only a layout it leaves overlapping
		// or off screen re-resolves every widget.
		if (byResolution && !isReady()) {
			for (WidgetEntry entry : getWidgets()) {
				success = resolveWidget(entry) && success;
			}
		}

		if (!success) {
			ToastThrottle.showToastThrottled(R.string.toast_error_postpone);
		}
	}

	@Override public void onUpdate() {
		final NorteTixController ctl = Globals.controller;
		final int rotation = ctl.getRotation();
		final boolean rotationChanged = rotation != lastOrientation;
		// True only for a half turn (a 90/270 or 0/180 swap), where width stays along the same axis.
		final boolean halfTurn = rotation == Surface.ROTATION_90 && lastOrientation == Surface.ROTATION_270 ||
			rotation == Surface.ROTATION_270 && lastOrientation == Surface.ROTATION_90 ||
			rotation == Surface.ROTATION_0 && lastOrientation == Surface.ROTATION_180 ||
			rotation == Surface.ROTATION_180 && lastOrientation == Surface.ROTATION_0;
		lastOrientation = rotation;

		final Size size = Globals.overlayWindows.getSize();
		// After any other rotation change, the new height is compared with the old width. For
		// example, old width 1080 and new size 2400x1080 give 1080/1080 = 1.0, while 1440/1080 at
		// the same rotation gives about 1.33.
		final float scaleFactor = (float)(
			rotationChanged && !halfTurn
				? size.getHeight()
				: size.getWidth()) / lastParentSize.getWidth();

		// The comparison is exact, so any drift from 1.0 counts as a resolution change.
		final boolean scaleChanged = scaleFactor != 1.0f;
		final boolean localeChanged = lastRtl != ctl.isRtl();
		lastRtl = ctl.isRtl();

		lastParentSize = size;

		// If not every widget is positioned, do a full initialization.
		// Otherwise, it's a screen resolution or orientation change.
		if (!allWidgetsPositioned()) {
			sizeChangeRequest = SizeChangeRequest.Initialize;
		}
		else if (scaleChanged || localeChanged) {
			sizeChangeRequest = SizeChangeRequest.ScreenResolution;
		}
		else if (sizeChangeRequest != SizeChangeRequest.ScreenResolution
			&& (rotationChanged || sizeChangeRequest == SizeChangeRequest.Orientation)) {
			sizeChangeRequest = SizeChangeRequest.Orientation;
		}

		for (WidgetEntry entry : getWidgets()) {

			// Every widget is scaled and re-added, even when scaleFactor is 1.
			entry.widget.scaleBy(scaleFactor);

			moveWidget(entry);
		}

		requestWidgetsLayout();
	}

	public final void requestWidgetsLayout() {

		// Iterate over widgets and requestLayout them,
		// then call requestLayout ourselves.
		for (WidgetEntry entry : getWidgets()) {
			entry.widget.requestLayout();
		}

		requestLayout();
	}

	@Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		final boolean isPortrait = Globals.overlayWindows.isPortrait();

		for (WidgetEntry entry : getWidgets()) {
			entry.widget.setPortrait(isPortrait);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final Size sz = new Size(getMeasuredWidth(), getMeasuredHeight());
		if (!sz.equals(lastSize)) {

			// ParentSize is recorded only when nothing is pending, so it never replaces a more
			// specific request; lastSize updates either way.
			if (sizeChangeRequest == SizeChangeRequest.None) {
				sizeChangeRequest = SizeChangeRequest.ParentSize;
			}

			lastSize = sz;
		}
	}

	public final boolean resolveWidget(WidgetEntry entry) {
		// Runs during layout. The inited flag takes the result, and the position is stored even on
		// failure.
		final boolean result = initWidget(entry);
		entry.widget.setInited(result);
		entry.widget.storePosition();
		onWidgetsChanged();
		return result;
	}

	@Override public void onStart() {
		// super.onStart sets lastParentSize, which later size checks and widget adds read.
		super.onStart();

		if (!allWidgetsPositioned()) {
			sizeChangeRequest = SizeChangeRequest.Initialize;
			requestWidgetsLayout();
		}
	}

	@Override public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Needs lastParentSize, so onStart must have run before attachment.
		onUpdate();
	}

	@Override public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		Globals.controller.reinitialize();
	}

	@Override public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// While a size change is pending, dirty widgets wait for a later layout pass.
		if (sizeChangeRequest != SizeChangeRequest.None) {
			applySizeChange();
		}
		else {
			for (WidgetEntry entry : getWidgets()) {
				final WidgetBase widget = entry.widget;
				if (widget.isDirty()) {
					// Cleared before resolving, so a failed widget is not retried on every layout;
					// the toast is throttled.
					widget.clearDirty();
					if (!resolveWidget(entry)) {
						ToastThrottle.showToastThrottled(R.string.toast_error_postpone);
					}
				}
			}
		}
	}
}
