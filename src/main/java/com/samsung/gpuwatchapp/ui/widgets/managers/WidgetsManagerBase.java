/*
 * Keeps the overlay layer that hosts the on-screen widgets, building widget views from
 * WidgetConfig entries by type and adding, re-adding or removing them as children. Text, graph,
 * dumping and render-stage widgets are kept in widgets. The dumping, gathering and render-stage
 * widgets are also held in their own fields so recording and render-stage calls can reach them.
 * onStart must run before any widget is added, because addWidgetView reads lastParentSize, which
 * onStart sets.
 */
package com.samsung.gpuwatchapp.ui.widgets.managers;

import app.core.Globals;
import app.ui.geometry.Vec2;

import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import config.ColorItem;
import config.WidgetConfig;
import config.WidgetEntry;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.RenderStageManager;
import com.samsung.gpuwatchapp.ui.widgets.WidgetBase;
import com.samsung.gpuwatchapp.ui.widgets.WidgetBlinking;
import com.samsung.gpuwatchapp.ui.widgets.WidgetGraph;
import com.samsung.gpuwatchapp.ui.widgets.WidgetRenderStage;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$SizeType;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$WidgetType;
import com.samsung.gpuwatchapp.ui.widgets.WidgetText;

import util.Assert;

import nortetix.recording.FrameRecorder;
import nortetix.recording.WatchValueEntry;
import nortetix.recording.WidgetLayoutBuilder;

import renderstage.RenderStageDataHolder;

import drawables.ForegroundDrawable;

import java.util.ArrayList;

public abstract class WidgetsManagerBase extends FrameLayout {
	public final ArrayList<WidgetEntry> widgets = new ArrayList<>(16);

	/**
	 * Starts at -1 x -1 so the first size measured in onMeasure always differs and counts as a
	 * change.
	 */
	public Size lastSize = new Size(-1, -1);

	public WidgetEntry blinkingWidget = null;
	public WidgetEntry gatheringWidget = null;
	public WidgetEntry renderStageWidget = null;

	/**
	 * Stays null until onStart caches the overlay size. addWidgetView reads it for portrait state,
	 * and onUpdate divides by its width to get the scale factor.
	 */
	public Size lastParentSize = null;
	public boolean lastRtl = false;
	/**
	 * Whether this view is currently added as an overlay window, so the overlay is added or
	 * removed only once.
	 */
	public boolean interactive = false;

	public abstract void onStop();

	public abstract void setupWidgetDragging(WidgetEntry mw);
	public abstract void onWidgetRemoved(WidgetConfig config);
	public abstract void onWidgetsChanged();

	// WARNING: This is happening in layout(), keep that in mind.
	public abstract boolean initWidget(WidgetEntry mw);

	public abstract boolean isReady();
	public abstract void onUpdate();

	public final WidgetLayoutBuilder templates = new WidgetLayoutBuilder();
	public final ForegroundDrawable foregroundOverlay = new ForegroundDrawable();

	public WidgetsManagerBase() {
		super(Globals.appContext);

		setForeground(foregroundOverlay);
		foregroundOverlay.setAlpha(0x40);
		foregroundOverlay.setDimmed(false);
	}

	public final Iterable<WidgetConfig> getAllAvailableTemplates() {
		return templates.widgetsForFeatureMode();
	}

	public final Iterable<WidgetEntry> getWidgets() {
		return widgets;
	}

	/**
	 * Forces the Special size whatever the config asked for, and replaces any earlier
	 * blinkingWidget reference.
	 */
	public final WidgetEntry createBlinkingWidget(WidgetConfig c) {
		c.size = WidgetSettings$SizeType.Special;
		final WidgetBlinking blinking = new WidgetBlinking(c, R.string.fg_stop, R.string.fg_stopping);
		// Touching the dumping widget toggles recording through onDumpingWidgetTouched.
		blinking.setOnTouchedListener(this::onDumpingWidgetTouched);
		blinkingWidget = new WidgetEntry(blinking);
		return blinkingWidget;
	}

	/**
	 * The gathering widget starts blinking at once and, unlike the dumping one, gets no touch
	 * handler.
	 */
	public final WidgetEntry createGatheringWidget(WidgetConfig c) {
		c.size = WidgetSettings$SizeType.Special;
		final WidgetBlinking blinking = new WidgetBlinking(c, R.string.gathering_full, R.string.gathering_full);
		gatheringWidget = new WidgetEntry(blinking);
		blinking.setBlinking(true);
		return gatheringWidget;
	}

	/**
	 * Render-stage widgets span the full width, and touching one submits render-stage data.
	 * Creating one enables the render stage manager, which removeRenderStage disables again.
	 */
	public final WidgetEntry createRenderStageWidget(WidgetConfig c) {
		c.size = WidgetSettings$SizeType.RenderStage;
		c.fullWidth = true;
		final WidgetRenderStage widget = new WidgetRenderStage(c, false);
		renderStageWidget = new WidgetEntry(widget);
		final RenderStageManager mgr = Globals.renderStageManager;
		widget.setOnTouchedListener(mgr::submitRenderStageData);
		mgr.enable();
		return renderStageWidget;
	}

	/**
	 * Builds a detached preview from a copy of config, so the stored config keeps its attached
	 * state and positions. Only Text and Graph are supported; other types throw.
	 */
	public static WidgetBase createWidget(WidgetConfig config) {
		Assert.check(config.isValid());

		final Size parent = Globals.overlayWindows.getSize();
		final boolean isPortrait = parent.getHeight() > parent.getWidth();
		final WidgetConfig c = new WidgetConfig(config, true);

		c.attached = false;
		// The preview sits at its frame's origin, not at the widget's overlay position.
		for (Vec2 pos : c.positions) pos.set(0, 0);

		final WidgetBase widget;
		switch (config.type) {
			case Text: widget = new WidgetText(c); break;
			case Graph: widget = new WidgetGraph(c); break;
			default: throw new RuntimeException();
		}

		widget.setVisibility(View.VISIBLE);
		widget.setPortrait(isPortrait);
		widget.applyTheme();
		return widget;
	}

	/**
	 * Returns the render-stage widget's bindStats result, or false when no such widget exists.
	 */
	public final boolean renderStageFrame(RenderStageDataHolder stats) {
		return renderStageWidget != null
			? ((WidgetRenderStage)renderStageWidget.widget).bindStats(stats)
			: false;
	}

	public final void updateAllWidgets() {
		for (WidgetEntry w : widgets) {
			w.widget.refreshValues();
		}
	}

	// Called when the dumping widget is touched.
	private void onDumpingWidgetTouched() {
		// When toggleRecording returns true, every stored widget is paused. The blinking state is
		// then synced with whether recording is on.
		if (Globals.frameRecorder.toggleRecording()) {
			releaseWidgets();
		}

		updateBlinking();
	}

	public final void addWidgetWithValues(WatchValueEntry[] list, WidgetSettings$WidgetType type) {
		addWidget(WidgetLayoutBuilder.createDefaultWidget(list), type);
	}

	public final void addEmptyWidget(WidgetSettings$WidgetType type) {
		addWidget(WidgetLayoutBuilder.createDefaultWidget(new WatchValueEntry[] { }), type);
	}

	/**
	 * The type argument overrides any type m carried. addWidgets runs with adjust true, so text
	 * and graph widgets get their default size.
	 */
	public final void addWidget(WidgetConfig m, WidgetSettings$WidgetType type) {
		m.type = type;
		addWidgets(new WidgetConfig[] {
			m
		}, true);
		onWidgetsChanged();
		Globals.activityHolder.notifyChanged();
	}

	public final void addWidgetFromTemplate(WidgetConfig m, WidgetSettings$WidgetType type) {
		Assert.check(m.isValid());
		addWidget(WidgetLayoutBuilder.copyWidget(m), type);
	}

	// Gathering widgets are shown but not kept in the widget list and not draggable.
	public final void addWidgets(WidgetConfig[] list, boolean adjust) {
		for (WidgetConfig m : list) {

			m.attached = true;
			WidgetEntry mw;

			final boolean storeWidget;

			// With adjust set, Text becomes Medium and full-width and Graph becomes Medium.
			// Dumping, Gathering and RenderStage get their sizes inside their create methods.
			switch (m.type) {
				case Dumping: mw = createBlinkingWidget(m); storeWidget = true; break;
				case Gathering: mw = createGatheringWidget(m); storeWidget = false; break;
				case RenderStage: mw = createRenderStageWidget(m); storeWidget = true; break;
				case Text:
					if (adjust) {
						m.size = WidgetSettings$SizeType.Medium;
						m.fullWidth = true;
					}
					mw = new WidgetEntry(new WidgetText(m));
					storeWidget = true;
					break;
				case Graph:
					if (adjust) m.size = WidgetSettings$SizeType.Medium;
					mw = new WidgetEntry(new WidgetGraph(m));
					storeWidget = true;
					break;
				default: throw new RuntimeException();
			}

			// Unstored widgets are skipped by updateAllWidgets, applyWidgetThemes and
			// setInteractive, since those walk only widgets.
			if (storeWidget) {
				widgets.add(mw);
			}

			addWidgetView(mw, storeWidget);
		}

		applyWidgetThemes();
		onWidgetsChanged();
	}

	/**
	 * Requires lastParentSize. Height greater than width means portrait, so 720 x 1280 gives
	 * portrait and 1280 x 720 gives landscape.
	 */
	public final void addWidgetView(WidgetEntry entry, boolean draggable) {
		final WidgetBase view = entry.widget;

		// Set this to true before layout is performed.
		view.getSettings().attached = true;

		addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		if (draggable) setupWidgetDragging(entry);

		final Size parent = this.lastParentSize;
		view.setPortrait(parent.getHeight() > parent.getWidth());
		view.applyTheme();
		view.snapToPosition();
	}

	/**
	 * The overlay is added only on a false-to-true change and removed only on true-to-false. Every
	 * stored widget is made visible and is touchable only when clickable is true.
	 */
	public final void setInteractive(boolean interactive, boolean clickable) {
		if (interactive) {
			if (!this.interactive) {
				Globals.overlayWindows.addOverlay(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
			}
		}
		else {
			if (this.interactive) {
				Globals.overlayWindows.removeOverlay(this);
			}
		}

		this.interactive = interactive;

		for (WidgetEntry mw : widgets) {
			mw.widget.setVisibility(View.VISIBLE);
			mw.widget.setTouchable(clickable);
		}
	}

	// Hides every widget except the gathering one and makes them untouchable.
	public final void lockWidgets() {
		if (!interactive) {
			interactive = true;
			Globals.overlayWindows.addOverlay(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
		}

		for (WidgetEntry mw : widgets) {
			if (mw != gatheringWidget) {
				mw.widget.setVisibility(View.INVISIBLE);
			}

			mw.widget.setTouchable(false);
		}
	}

	/**
	 * toggleRecording runs only while recording, so here it always turns recording off.
	 */
	public final void stopRecordingIfActive() {
		final FrameRecorder cr = Globals.frameRecorder;
		if (cr.isRecording()) {
			cr.toggleRecording();
			updateBlinking();
		}
	}

	public final void updateBlinking() {
		if (blinkingWidget != null) {
			((WidgetBlinking)blinkingWidget.widget).setBlinking(Globals.frameRecorder.isRecording());
		}
	}

	/**
	 * Turning dumping off needs an existing dumping widget, because removeBlinkingWidget throws
	 * when there is none.
	 */
	public void setDumping(boolean dumping) {
		if (dumping) {
			addEmptyWidget(WidgetSettings$WidgetType.Dumping);
		}
		else {
			removeBlinkingWidget();
		}
	}

	public void setGathering(boolean recording) {
		if (recording) {
			addEmptyWidget(WidgetSettings$WidgetType.Gathering);
		}
		else {
			removeGatheringWidget();
		}

		Globals.controller.setHudMode(recording);
	}

	public void onStart() {
		templates.buildDefaultLayout();

		lastParentSize = Globals.overlayWindows.getSize();
		// onUpdate compares against the cached isRtl state.
		lastRtl = Globals.controller.isRtl();

		onStop();
	}

	public void setAllFocused() {
		for (WidgetEntry wm : widgets) {
			for (ColorItem ci : wm.getConfig().items) {
				ci.entry.setFlagged(true);
			}
		}
	}

	public void applyWidgetThemes() {
		for (WidgetEntry entry : widgets) {
			entry.widget.applyTheme();
		}
	}

	// Detaches the widget view and adds it back at its stored position.
	public final void moveWidget(WidgetEntry entry) {
		// Releases the entry and stops updates before the view leaves the layout. It is always
		// re-added as draggable, with portrait, theme and position applied again.
		final WidgetBase w = entry.widget;

		entry.release();

		w.stopUpdates();

		removeView(w);
		addWidgetView(entry, true);
	}

	public void removeInvalidWidgets() {
		final Iterable<WatchValueEntry> availableValues = Globals.frameRecorder.getValuesForFeatureMode();

		// i advances only when the entry is kept, because removeWidget shifts the next entry into
		// slot i. With A, B, C and B removed at i = 1, C is checked next at i = 1.
		for (int i = 0; i < widgets.size(); ) {
			final WidgetEntry entry = widgets.get(i);
			final WidgetConfig config = entry.getConfig();
			config.refreshItems(availableValues);

			// A widget is dropped only when it has no items left and its config is also invalid.
			// Every kept widget is re-added through moveWidget.
			if (config.items.isEmpty() && !config.isValid()) {
				removeWidget(entry);
			}
			else {
				moveWidget(entry);
				i++;
			}
		}

		onWidgetsChanged();
	}

	/**
	 * Only blinkingWidget is cleared here, so removeRenderStage clears its own field afterwards.
	 */
	public final void removeWidget(WidgetEntry w) {
		w.widget.stopUpdates();
		removeView(w.widget);
		widgets.remove(w);

		onWidgetRemoved(w.getConfig());

		if (w == blinkingWidget) {
			blinkingWidget = null;
		}

		onWidgetsChanged();
		Globals.activityHolder.notifyChanged();
	}

	public final void removeBlinkingWidget() {
		if (blinkingWidget == null) {
			throw new RuntimeException();
		}

		removeWidget(blinkingWidget);
		blinkingWidget = null;
	}

	/**
	 * The gathering widget is never in widgets, so only its view is removed. The call does nothing
	 * when no gathering widget exists.
	 */
	public final void removeGatheringWidget() {
		if (gatheringWidget != null) {

			gatheringWidget.widget.stopUpdates();
			removeView(gatheringWidget.widget);
			gatheringWidget = null;

		}
	}

	/**
	 * Requires a render-stage widget; with none, both this method and removeRenderStage throw.
	 */
	public final void restartRenderStage() {
		if (renderStageWidget != null) {
			((WidgetRenderStage)renderStageWidget.widget).resetPasses();
		}
		else {
			throw new RuntimeException();
		}
	}

	public final void removeRenderStage() {
		if (renderStageWidget != null) {
			removeWidget(renderStageWidget);
			renderStageWidget = null;
			Globals.renderStageManager.disable();
		}
		else {
			throw new RuntimeException();
		}
	}

	public final boolean hasBlinkingWidget() {
		return blinkingWidget != null;
	}

	public final boolean hasRenderStageWidget() {
		return renderStageWidget != null;
	}

	public final void releaseWidgets() {
		for (WidgetEntry w : widgets) {
			w.widget.onPause();
		}
	}
}
