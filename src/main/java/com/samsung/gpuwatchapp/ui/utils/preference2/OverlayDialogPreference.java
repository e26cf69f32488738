/*
 * Row with no widget that, when clicked, shows the held overlay dialog and then runs the base
 * click handling.
 */
package com.samsung.gpuwatchapp.ui.utils.preference2;

import overlay.BasePreference;

public class OverlayDialogPreference extends Preference {

  public final BasePreference dialog;

  public OverlayDialogPreference(BasePreference child) {
    super(0);
    dialog = child;
  }

  @Override
  public boolean performClick() {
    dialog.show();
    return super.performClick();
  }

}
