/*
 * Keeps a table of rows in four parallel lists matched by index: row view, background layout, Bars
 * view and a visibility flag. Visible rows get alternating background shades. Setting the text
 * background color derives a dimmed shade with half the alpha and restripes the rows, and showing
 * a row also restripes them. The four lists must stay the same length and in the same order,
 * because stripeRows reads all four at each index.
 */
package com.samsung.gpuwatchapp.ui.drawers;

import app.core.Globals;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.samsung.gpuwatchapp.R;

import java.util.ArrayList;
import java.util.List;

public final class BarsTableGraph extends TableLayout {
    public final float textScale;
    public final float rowPadding;
    public final ArrayList<TableRow> rows;
    public final List<LinearLayout> rowBackgrounds;
    public final List<Bars> rowBars;
    public final List<Boolean> rowVisibility;

    /**
     * Both colors stay 0, which is fully transparent, until setTextBackgroundColor runs.
     */
    public int textBackgroundColor = 0;
    public int dimmedColor = 0;
    public boolean small = true;

    public BarsTableGraph(Context context, AttributeSet attrs) {
        super(context, attrs);

        rows = new ArrayList<>(16);
        rowBackgrounds = new ArrayList<>(16);
        rowBars = new ArrayList<>(16);
        rowVisibility = new ArrayList<>(16);

        Resources resources = Globals.resources;
        textScale = resources.getFloat(R.dimen.RenderStageDataView_TextGraphRowScale);
        rowPadding = resources.getDimensionPixelSize(R.dimen.RenderStageDataView_TextGraphRowPadding);
    }

    // Alternates the background color over the visible rows only
    public final void stripeRows() {
        // Only rows that pass both checks are counted, so hidden rows don't break the alternation.
        // With rows 0, 2 and 3 visible, they get dimmed, plain and dimmed.
        int rowNumber = 0;

        for (int rowIndex = 0; rowIndex < rowBackgrounds.size(); ++rowIndex) {
            // A row is skipped when either its flag is false or its row view is not VISIBLE.
            if (!rowVisibility.get(rowIndex)) continue;
            if (rows.get(rowIndex).getVisibility() != VISIBLE) continue;

            if (rowNumber % 2 != 0) {
                rowBackgrounds.get(rowIndex).setBackgroundColor(textBackgroundColor);
                rowBars.get(rowIndex).setBackgroundColor(textBackgroundColor);
            } else {
                rowBackgrounds.get(rowIndex).setBackgroundColor(dimmedColor);
                rowBars.get(rowIndex).setBackgroundColor(dimmedColor);
            }

            ++rowNumber;
        }
    }

    public void setIsSmall(boolean isSmall) {
        small = isSmall;
    }

    public void setRowVisible(int rowIndex) {
        rows.get(rowIndex).setVisibility(VISIBLE);
        stripeRows();
    }

    public void setTextBackgroundColor(int color) {
        textBackgroundColor = color;
        // Only the alpha is halved, with integer division: an opaque color with alpha 255 becomes
        // alpha 127 and keeps its red, green and blue.
        dimmedColor = Color.argb(Color.alpha(textBackgroundColor) / 2, Color.red(textBackgroundColor), Color.green(textBackgroundColor), Color.blue(textBackgroundColor));
        stripeRows();
    }
}
