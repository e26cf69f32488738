/*
 * Group of preference rows, with or without a title, stacked inside a rounded-corner content view.
 * Each newly added row turns on the divider of the row added before it, so every row except the
 * last shows a divider. Clearing removes all rows and forgets the last one.
 */
package com.samsung.gpuwatchapp.ui.utils.preference2;

import com.samsung.gpuwatchapp.R;

import app.core.Globals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.gpuwatchapp.ui.utils.RoundedCornerLinearLayout;

public class PreferenceCategory extends LinearLayout {

  public final RoundedCornerLinearLayout contentView;

  public Preference lastPreference = null;

  public PreferenceCategory() {
    this(0, true, true);
  }

  public PreferenceCategory(int titleId, boolean drawHeaderDivider, boolean rounded) {
    super(Globals.appContext);

    setOrientation(LinearLayout.VERTICAL);

    if (titleId != 0) {
      Globals.inflater.inflate(R.layout.preference_category, this);
      TextView titleView = findViewById(android.R.id.title);
      titleView.setText(titleId);
    } else {
      Globals.inflater.inflate(R.layout.preference_category_simple, this);
    }

    // This lookup expects the divider view in either inflated layout.
    if (drawHeaderDivider == false) {
      findViewById(R.id.category_divider).setVisibility(View.GONE);
    }

    contentView = findViewById(android.R.id.content);
    contentView.setRoundedCornersEnabled(rounded);
  }

  public final void addPreference(final Preference preference) {
    if (lastPreference != null) {
      // Example: adding A, then B, then C leaves dividers on A and B only.
      lastPreference.setDividerVisibility(View.VISIBLE);
    }
    contentView.addView(preference);
    lastPreference = preference;
  }

  public final void clearPreferences() {
    // Reset so the next added row does not turn on the divider of a removed row.
    lastPreference = null;
    contentView.removeAllViews();
  }

}
