/*
 * Check-box row whose box sits in the icon slot and toggles on any click on the row.
 */
package com.samsung.gpuwatchapp.ui.utils.preference2;

import app.core.Globals;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxPreference extends CompoundButtonPreference {

  public CheckBoxPreference() {
    super(new CheckBox(Globals.appContext));

    iconFrame.addView(toggle);
    // The base constructor hid the empty icon frame, so it is shown again here.
    iconFrame.setVisibility(View.VISIBLE);
  }

}
