/*
 * Scrolling screen that holds a vertical list of preference categories and paints a corner
 * decoration over its contents after each draw. The list starts with one untitled category. New
 * categories are inserted just before it, so that category stays at the bottom.
 */
package com.samsung.gpuwatchapp.ui.utils.preference2;

import com.samsung.gpuwatchapp.R;

import app.core.Globals;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import decor.DividerDecoration;

public class PreferenceScreen extends ScrollView {

  public final LinearLayout contentLayout;
  public final DividerDecoration decoration;

  public PreferenceScreen(int corners, boolean rounded) {
    super(Globals.appContext);

    final Context context = getContext();

    TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.roundedCornerColor,});
    final int shadowColor = typedArray.getColor(0, Color.BLACK);
    typedArray.recycle();

    // Layouts are marked as not drawing by default, and clearing that flag keeps the draw override
    // below in use.
    setWillNotDraw(false);

    decoration = new DividerDecoration(context, false);
    decoration.setCorners(corners);
    decoration.setCornerColor(15, shadowColor);

    contentLayout = new LinearLayout(context);
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    contentLayout.addView(new PreferenceCategory(0, rounded, rounded));
    addView(contentLayout);
  }

  public void addCategory(PreferenceCategory category) {
    // Example: after adding X and then Y, the children are X, Y and the initial category.
    contentLayout.addView(category, contentLayout.getChildCount() - 1);
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    // The decoration is painted after the content so the corners cover it.
    decoration.draw(canvas);
  }

}
