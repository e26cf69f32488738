/*
 * Preference row that shows a color swatch and opens a color picker dialog when clicked. The
 * constructor decides where the swatch lives: either the mutated background of an inflated widget
 * or the row's own icon drawable. setColor stores the color and tints that swatch. A click
 * replaces any open picker with a new one that starts from the stored color and is wired to the
 * row's sliders. Detaching the row dismisses the picker.
 */
package com.samsung.gpuwatchapp.ui.utils.preference2;

import com.samsung.gpuwatchapp.R;

import app.core.Globals;

import overlay.ColorSlider;

import widget.ColorPicker;
import widget.ColorPickerDialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public final class ColorPickerPreference extends Preference {

  public final GradientDrawable colorSrc;

  public final ColorSlider alphaSlider;
  public final ColorSlider iconSlider;
  public final ColorSlider widgetSlider;

  public ColorPicker picker = null;

  public int color = Color.BLACK;

  public ColorPickerPreference() {
    super(R.layout.preference_widget_color_picker);
    // mutate() gives this row its own drawable state, so setColor does not recolor other views
    // that share the resource.
    colorSrc = (GradientDrawable) widgetContainer.findViewById(R.id.color_picker_widget)
        .getBackground().mutate();

    // clang-format off
    alphaSlider = new ColorSlider(this, 1, 1);
    iconSlider = null;
    widgetSlider = new ColorSlider(getWidgetContainer(), 1, 2);
    // clang-format on
  }

  public ColorPickerPreference(int widgetId) {
    super(widgetId);
    final int iconSize =
        Globals.resources.getDimensionPixelSize(R.dimen.preference_color_icon_size);

    setIcon(R.drawable.colorpicker_colors);
    setIconMinSize(iconSize, iconSize);
    // The icon was just set, so this returns a mutated instance of it to use as the swatch.
    colorSrc = (GradientDrawable) ensureIconDrawable();

    // clang-format off
    alphaSlider = new ColorSlider(this, 1, 1);
    iconSlider = new ColorSlider(getIconView(), 0, 0);
    widgetSlider = null;
    // clang-format on
  }

  public int getColor() {
    return color;
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (picker != null) {
      picker.dismiss(false);
    }
  }

  @Override
  public boolean performClick() {
    // Dismissing the earlier dialog first means a second click does not leave it showing under the
    // new one.
    if (picker != null) {
      picker.dismiss(false);
    }
    picker = new ColorPickerDialog(this);
    picker.setColor(color);
    picker.addTarget(alphaSlider);
    picker.addTarget(iconSlider);
    picker.addTarget(widgetSlider);
    picker.show();

    return super.performClick();
  }

  public void setColor(int val) {
    color = val;
    colorSrc.setColor(val);
    // Alpha runs from 0 to 255, so a disabled row draws the swatch at 80, about a third opaque.
    colorSrc.setAlpha(isEnabled() ? 255 : 80);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    colorSrc.setAlpha(enabled ? 255 : 80);
  }

}
