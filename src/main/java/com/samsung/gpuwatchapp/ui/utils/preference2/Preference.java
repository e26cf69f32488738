/*
 * Base row view. It inflates a row layout into itself and, when the layout has a widget frame and
 * a widget id is given, inflates a widget layout into that frame. Title, summary and icon start
 * hidden and appear only when given a non-zero resource or a non-null value; each setter does
 * nothing when the layout lacks that view. A divider sits below the row and stays hidden until
 * setDividerVisibility shows it. The row's own enabled field drives clickability and the look of
 * the title, summary and icon, and state changes are reported through a single Runnable.
 */
package com.samsung.gpuwatchapp.ui.utils.preference2;

import com.samsung.gpuwatchapp.R;

import app.core.Globals;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A base preference row with a title, a summary, an icon and a widget container, in which the
 * whole row could be clicked.
 */
public class Preference extends LinearLayout {

  public final FrameLayout dividerView;
  public final TextView summaryView;
  public final TextView titleView;
  public final ViewGroup iconFrame;
  public final ImageView iconView;
  public final LinearLayout widgetContainer;

  /**
   * Backs isEnabled and is changed only by setEnabled.
   */
  public boolean enabled = true;

  /**
   * Run by notifyStateChanged; only one listener is held, and each setter call replaces it.
   */
  public Runnable stateListener = null;

  public Preference(int widgetId) {
    this(widgetId, R.layout.preference_mutator);
  }

  public Preference(int widgetId, int layoutId) {
    super(Globals.appContext);

    final Context context = getContext();
    setOrientation(LinearLayout.VERTICAL);

    Globals.inflater.inflate(layoutId, this);
    // The inflated layout is the first child, since it is added before the divider below.
    final ViewGroup layout = (ViewGroup) getChildAt(0);
    widgetContainer = layout.findViewById(android.R.id.widget_frame);
    // A zero widget id, or a layout without a widget frame, leaves the container empty; in the
    // second case the container field is null.
    if (widgetContainer != null && widgetId != 0) {
      Globals.inflater.inflate(widgetId, widgetContainer);
    }

    titleView = layout.findViewById(android.R.id.title);
    summaryView = layout.findViewById(android.R.id.summary);

    iconFrame = layout.findViewById(R.id.icon_frame);
    iconView = layout.findViewById(android.R.id.icon);

    // Zero hides each of these views, so a fresh row shows only what callers set later.
    setTitle(0);
    setSummary(0);
    setIcon(0);

    TypedArray typedArray = context.obtainStyledAttributes(
        new int[] { android.R.attr.listPreferredItemPaddingStart,
                    android.R.attr.listPreferredItemPaddingEnd,
                    R.attr.dividerColor, });
    // Missing attributes fall back to no padding and a black divider.
    final int paddingStart = typedArray.getDimensionPixelOffset(0, 0);
    final int paddingEnd = typedArray.getDimensionPixelOffset(1, 0);
    final int dividerColor = typedArray.getColor(2, Color.BLACK);
    typedArray.recycle();

    dividerView = new FrameLayout(context);
    dividerView.setVisibility(View.GONE);
    dividerView.setPaddingRelative(paddingStart, 0, paddingEnd, 0);
    final FrameLayout dividerLine = new FrameLayout(context);
    dividerLine.setBackgroundColor(dividerColor);
    dividerView.addView(dividerLine, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // The divider is added after the row layout, so it is the last child and sits beneath the row
    // content in this vertical layout.
    addView(dividerView, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        Globals.resources.getDimensionPixelSize(R.dimen.preference_divider_height)));

    setClickable(true);
  }

  public void addWidget(View child) {
    // Each child is inserted at index 0, so it goes before the views already in the container.
    widgetContainer.setOrientation(LinearLayout.HORIZONTAL);
    widgetContainer.addView(child, 0);
  }

  public final Drawable ensureIconDrawable() {
    if (iconView == null) {
      return null;
    }

    Drawable drawable = iconView.getDrawable();
    if (drawable != null) {
      // mutate() separates this drawable's state from other users of the same resource, so later
      // color changes stay on this row.
      drawable = drawable.mutate();
    }
    // The mutated instance is set back so the view holds it; the result is null when there was no
    // drawable.
    iconView.setImageDrawable(drawable);
    return drawable;
  }

  public final void notifyStateChanged() {
    if (stateListener != null) {
      stateListener.run();
    }
  }

  public final void setIconMinSize(int width, int height) {
    if (iconView != null) {
      iconView.setMinimumWidth(width);
      iconView.setMinimumHeight(height);
    }
  }

  public final Drawable getIcon() {
    return (iconView == null) ? null : iconView.getDrawable();
  }

  public final ImageView getIconView() {
    return iconView;
  }

  public final CharSequence getSummary() {
    return (summaryView == null) ? null : summaryView.getText();
  }

  public final CharSequence getTitle() {
    return (titleView == null) ? null : titleView.getText();
  }

  public LinearLayout getWidgetContainer() {
    return widgetContainer;
  }

  @Override
  public final boolean isEnabled() {
    return enabled;
  }

  public final void setDividerVisibility(int visibility) {
    dividerView.setVisibility(visibility);
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    // A disabled row stops taking clicks; the widget container is left as it is.
    setClickable(enabled);

    if (titleView != null) {
      titleView.setEnabled(enabled);
    }
    if (summaryView != null) {
      summaryView.setEnabled(enabled);
    }
    if (iconView != null) {
      iconView.setEnabled(enabled);
    }
  }

  public final void setIcon(int resId) {
    if (iconView == null) {
      return;
    }
    // A zero resource hides the whole icon frame; it does not clear the image.
    if (resId != 0) {
      if (iconFrame != null) {
        iconFrame.setVisibility(View.VISIBLE);
      }
      iconView.setImageResource(resId);
    } else {
      if (iconFrame != null) {
        iconFrame.setVisibility(View.GONE);
      }
    }
  }

  public final void setIcon(Drawable drawable) {
    if (iconView == null) {
      return;
    }
    if (drawable != null) {
      if (iconFrame != null) {
        iconFrame.setVisibility(View.VISIBLE);
      }
      iconView.setImageDrawable(drawable);
    } else {
      if (iconFrame != null) {
        iconFrame.setVisibility(View.GONE);
      }
    }
  }

  public final void setOnStateChangedListener(Runnable listener) {
    this.stateListener = listener;
  }

  public static void runOnClick(final Runnable run, View unused) {
    run.run();
  }

  public final void setOnWidgetContainerClickListener(final Runnable run) {
    if (run != null) {
      // The container gets the theme's touch-feedback background before it is made clickable.
      TypedArray typedArray = Globals.appContext.obtainStyledAttributes(
          new int[]{ R.attr.selectableItemBackground });
      widgetContainer.setBackgroundResource(typedArray.getResourceId(0, 0));
      widgetContainer.setClickable(true);
      widgetContainer.setOnClickListener((v) -> runOnClick(run, v));
      typedArray.recycle();
    } else {
      // A null runnable clears the background and makes the container unclickable.
      widgetContainer.setBackground(null);
      widgetContainer.setClickable(false);
    }
  }

  public final void setSummary(int resId) {
    if (summaryView != null) {
      if (resId != 0) {
        summaryView.setVisibility(View.VISIBLE);
        summaryView.setText(resId);
      } else {
        // A zero id hides the summary; the old text stays in the view but is not shown.
        summaryView.setVisibility(View.GONE);
      }
    }
  }

  public final void setSummary(CharSequence text) {
    if (summaryView != null) {
      // Only null hides the summary; any other text shows it.
      if (text != null) {
        summaryView.setVisibility(View.VISIBLE);
        summaryView.setText(text);
      } else {
        summaryView.setVisibility(View.GONE);
      }
    }
  }

  public final void setTitle(int resId) {
    if (titleView != null) {
      if (resId != 0) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(resId);
      } else {
        titleView.setVisibility(View.GONE);
      }
    }
  }

  public final void setTitle(CharSequence text) {
    if (titleView != null) {
      if (text != null) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(text);
      } else {
        titleView.setVisibility(View.GONE);
      }
    }
  }

}
