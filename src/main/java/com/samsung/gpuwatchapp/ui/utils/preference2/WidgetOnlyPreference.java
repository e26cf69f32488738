package com.samsung.gpuwatchapp.ui.utils.preference2;

import com.samsung.gpuwatchapp.R;

/**
 * A preference laid out around its widget container only.
 */
public class WidgetOnlyPreference extends Preference {

  /**
   * Same as Preference, but with the widget-only row layout.
   */
  public WidgetOnlyPreference(int widgetId) {
    super(widgetId, R.layout.preference_mutator_widget_only);
  }

}
