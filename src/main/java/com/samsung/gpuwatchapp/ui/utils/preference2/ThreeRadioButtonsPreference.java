/*
 * Row offering three labeled radio options, of which the selected one is drawn in the accent color
 * and bold type. onButtonChecked keeps the options exclusive itself: when one button becomes
 * checked, it unchecks the others, restyles every label and records the index. Clicking an option
 * area clicks that option's button, and setSelected moves the choice directly.
 */
package com.samsung.gpuwatchapp.ui.utils.preference2;

import com.samsung.gpuwatchapp.R;

import app.core.Globals;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import util.Assert;

public final class ThreeRadioButtonsPreference extends WidgetOnlyPreference {

  /**
   * Parallel arrays indexed 0 to 2, where buttons[i] goes with labels[i].
   */
  public final RadioButton[] buttons = new RadioButton[3];

  public final ColorStateList normalColor;
  public final ColorStateList selectedColor;

  public final TextView[] labels = new TextView[3];

  /**
   * Index of the checked option, starting at the first; only onButtonChecked and setSelected
   * change it.
   */
  public int selectedIndex = 0;

  public final Typeface normalTypeface;
  public final Typeface selectedTypeface;

  public ThreeRadioButtonsPreference() {
    super(R.layout.preference_widget_three_radio_buttons);

    final Resources.Theme theme = Globals.appContext.getTheme();
    final Resources resources = Globals.resources;
    final TypedValue typedValue = new TypedValue();

    theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
    normalColor = resources.getColorStateList(typedValue.resourceId, theme);

    selectedColor = resources.getColorStateList(R.color.preference_accent_color, theme);

    View[] options = new View[3];
    labels[0] = findViewById(R.id.option_label_0);
    labels[1] = findViewById(R.id.option_label_1);
    labels[2] = findViewById(R.id.option_label_2);
    buttons[0] = findViewById(R.id.button_option_0);
    buttons[1] = findViewById(R.id.button_option_1);
    buttons[2] = findViewById(R.id.button_option_2);

    normalTypeface = labels[0].getTypeface();
    // The selected style is the bold variant of the label's starting typeface, so selection
    // changes only the weight.
    selectedTypeface = Typeface.create(normalTypeface, Typeface.BOLD);

    // The initial choice is marked before any listener is attached, so no state change is reported
    // for it.
    buttons[selectedIndex].setChecked(true);
    labels[selectedIndex].setTextColor(selectedColor);
    labels[selectedIndex].setTypeface(selectedTypeface);

    options[0] = findViewById(R.id.option_0);
    options[1] = findViewById(R.id.option_1);
    options[2] = findViewById(R.id.option_2);

    for (int option = 0, size = buttons.length; option != size; ++option) {
      buttons[option].setOnCheckedChangeListener((v, c) -> onButtonChecked(v, c));
    }
    for (int option = 0, size = options.length; option < size; ++option) {
      final int index = option;
      options[option].setOnClickListener((v) -> onOptionClicked(index, v));
    }
  }

  private void onButtonChecked(final CompoundButton buttonView, boolean isChecked) {
    // Unchecking, including the calls below on the other buttons, re-enters here and returns at
    // once.
    if (isChecked == false) {
      return;
    }

    for (int option = 0, size = buttons.length; option < size; ++option) {
      if (buttons[option] == buttonView) {
        labels[option].setTextColor(selectedColor);
        labels[option].setTypeface(selectedTypeface);
        selectedIndex = option;
        notifyStateChanged();
      } else {
        buttons[option].setChecked(false);
        labels[option].setTextColor(normalColor);
        labels[option].setTypeface(normalTypeface);
      }
    }
  }

  private void onOptionClicked(int n, final View source) {
    // performClick on a radio button only checks it, so an already checked button stays checked.
    buttons[n].performClick();
  }

  public int getSelected() {
    return selectedIndex;
  }

  public void setLabel(int n, int resId) {
    // Only indices 0, 1 and 2 are accepted.
    Assert.failIf(n < 0 || n >= 3);
    labels[n].setText(resId);
  }

  public void setSelected(int n) {
    Assert.failIf(n < 0 || n >= 3);

    // The old button is unchecked first. When n equals the current index, it is then checked
    // again, so onButtonChecked still runs and reports a state change.
    buttons[selectedIndex].setChecked(false);
    labels[selectedIndex].setTextColor(normalColor);
    labels[selectedIndex].setTypeface(normalTypeface);

    selectedIndex = n;

    // Checking runs onButtonChecked, which unchecks the other buttons and notifies the state
    // listener; the styling below repeats what it set.
    buttons[selectedIndex].setChecked(true);
    labels[selectedIndex].setTextColor(selectedColor);
    labels[selectedIndex].setTypeface(selectedTypeface);
  }

}
