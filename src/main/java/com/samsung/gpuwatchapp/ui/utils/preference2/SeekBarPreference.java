/*
 * Slider row that passes its max and progress straight to an appcompat seek bar. Changes on that
 * seek bar go to a seek bar listener built around this row.
 */
package com.samsung.gpuwatchapp.ui.utils.preference2;

import com.samsung.gpuwatchapp.R;

import widget.SeekBarListener;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class SeekBarPreference extends WidgetOnlyPreference {

  public final AppCompatSeekBar seekBar;

  public SeekBarPreference() {
    super(R.layout.preference_widget_seekbar);
    seekBar = findViewById(android.R.id.progress);
    seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
  }

  public int getMax() {
    return seekBar.getMax();
  }

  public int getProgress() {
    return seekBar.getProgress();
  }

  public void setMax(int max) {
    seekBar.setMax(max);
  }

  public void setProgress(int progress) {
    // The seek bar clamps the value to its range, so with max 10 a value of 15 reads back as 10.
    seekBar.setProgress(progress);
  }

}
