/*
 * Radio-button row whose button sits in the icon slot and is clicked by any click on the row.
 */
package com.samsung.gpuwatchapp.ui.utils.preference2;

import app.core.Globals;

import android.view.View;
import android.widget.RadioButton;

public final class RadioButtonPreference extends CompoundButtonPreference {

  public RadioButtonPreference() {
    super(new RadioButton(Globals.appContext));

    iconFrame.addView(toggle);
    // The base constructor hid the empty icon frame, so it is shown again here.
    iconFrame.setVisibility(View.VISIBLE);
  }

}
