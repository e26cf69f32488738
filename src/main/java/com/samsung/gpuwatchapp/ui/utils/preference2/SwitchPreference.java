/*
 * Compound-button row whose layout follows clickThrough: a switch bar that toggles on row clicks,
 * or a check box that does not.
 */
package com.samsung.gpuwatchapp.ui.utils.preference2;

import com.samsung.gpuwatchapp.R;

public class SwitchPreference extends CompoundButtonPreference {

  public SwitchPreference(boolean clickThrough) {
    super(clickThrough ? R.layout.preference_widget_switch_bar : R.layout.preference_widget_checkbox,
          R.layout.preference_mutator,
          android.R.id.switch_widget, clickThrough);
  }

}
