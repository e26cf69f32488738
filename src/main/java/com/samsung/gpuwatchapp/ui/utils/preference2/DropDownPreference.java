/*
 * Drop-down row whose summary mirrors the spinner's selected entry. Entries are held in a string
 * adapter. setEntries and setSelectedIndex both refresh the summary, and notifySelection does the
 * same for a given row. A click anywhere on the row opens the spinner.
 */
package com.samsung.gpuwatchapp.ui.utils.preference2;

import com.samsung.gpuwatchapp.R;

import app.core.Globals;

import widget.SpinnerSelectionListener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

public final class DropDownPreference extends WidgetOnlyPreference {

  public final ArrayAdapter<String> adapter;
  public final AppCompatSpinner spinner;

  public DropDownPreference() {
    super(R.layout.preference_widget_dropdown);
    adapter = new ArrayAdapter<>(Globals.appContext, R.layout.spinner_simple);

    spinner = findViewById(R.id.dropdown_widget);
    spinner.setAdapter(adapter);
    spinner.addOnLayoutChangeListener(this::onLayoutChanged);
    spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
  }

  private void onLayoutChanged(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
    /** Remove appcompat spinner padding. Without entries the spinner has no child. */
    if (spinner.getChildAt(0) != null) spinner.getChildAt(0).setPaddingRelative(0, 0, 0, 0);
  }

  public static void notifySelection(final DropDownPreference receiver) {
    receiver.refreshSummary();
  }

  public int getSelectedIndex() {
    return spinner.getSelectedItemPosition();
  }

  public final void refreshSummary() {
    // Example: with entries {"Low", "High"} and index 1 selected, the summary shows "High". With
    // no entries or no selection, setSummary(0) hides the summary.
    if (adapter.getCount() != 0 && getSelectedIndex() != AdapterView.INVALID_POSITION) {
      setSummary(adapter.getItem(getSelectedIndex()));
    } else {
      setSummary(0);
    }
  }

  @Override
  public boolean performClick() {
    spinner.performClick();
    return super.performClick();
  }

  public void setEntries(int arrayId) {
    setEntries(Globals.resources.getStringArray(arrayId));
  }

  public void setEntries(CharSequence[] entriesArray) {
    // This replaces rather than appends: old entries are dropped, then each new entry is added as
    // its toString text.
    adapter.clear();
    for (CharSequence entry : entriesArray) {
      adapter.add(entry.toString());
    }
    refreshSummary();
  }

  public void setSelectedIndex(int index) {
    // The index is an adapter position, and the summary below is updated from it at once.
    spinner.setSelection(index);
    refreshSummary();
  }

}
