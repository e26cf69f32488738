/*
 * Preference row driven by a compound button, which either comes from an inflated widget layout or
 * is passed in. Every checked-state change, whether from the user or from setChecked, goes through
 * dispatchCheckedChanged. That method runs the row's state listener and then the checked listener.
 * With clickThrough set, a click on the row also clicks the button.
 */
package com.samsung.gpuwatchapp.ui.utils.preference2;

import widget.CheckedChangeListener;

import android.widget.CompoundButton;

/**
 * A wrapping preference about compound-button widgets.
 */
public class CompoundButtonPreference extends Preference {

  public final boolean clickThrough;

  public final CompoundButton toggle;

  public CheckedChangeListener listener = null;

  public CompoundButtonPreference(int widgetId, int layoutId, int toggleId, boolean clickThrough) {
    super(widgetId, layoutId);

    toggle = widgetContainer.findViewById(toggleId);
    this.clickThrough = clickThrough;
    bindToggleListener();
  }

  public CompoundButtonPreference(CompoundButton child) {
    // No widget layout is inflated here; the subclass places the given button itself, and row
    // clicks always reach it.
    super(0);
    toggle = child;
    this.clickThrough = true;
    bindToggleListener();
  }

  private void onToggleChecked(final CompoundButton buttonView, boolean isChecked) {
    dispatchCheckedChanged(isChecked);
  }

  public final void bindToggleListener() {
    toggle.setOnCheckedChangeListener((b, c) -> this.onToggleChecked(b, c));
  }

  public final boolean isChecked() {
    return toggle.isChecked();
  }

  /**
   * The state listener runs before the checked listener, and either one may be unset.
   */
  public final void dispatchCheckedChanged(boolean isChecked) {
    notifyStateChanged();
    if (listener != null) {
      listener.onCheckedChanged(isChecked);
    }
  }

  @Override
  public boolean performClick() {
    /** A click on the row toggles the button as well. */
    if (clickThrough) {
      toggle.performClick();
    }
    return super.performClick();
  }

  public final void setChecked(boolean checked) {
    toggle.setChecked(checked);
  }

  public final void setOnCheckedChangedListener(CheckedChangeListener listener) {
    this.listener = listener;
  }

}
