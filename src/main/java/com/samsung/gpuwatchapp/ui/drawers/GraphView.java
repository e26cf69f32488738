/*
 * Plots a stream of float values as a graph series inside the view's own bounds, with an optional
 * fill. The view passes itself to a series provider, which is single-chunked or taken from a
 * global cache. As the SeriesHost, its create() builds a GraphSeries from the current bounds and
 * seriesSource's data. addValue fetches the provider's current series, resets it when a different
 * series that needs a reset arrives, appends the value and redraws. bounds is filled in onLayout
 * and passed to every series call.
 */
package com.samsung.gpuwatchapp.ui.drawers;

import app.core.Globals;

import data.SeriesData;

import series.SeriesFactory;
import series.SeriesHost;
import series.SeriesProvider;

import drawing.GraphSeries;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.samsung.gpuwatchapp.R;

public final class GraphView extends View implements SeriesHost {
    public final SeriesProvider seriesSource;
    public final SeriesProvider seriesProvider;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public final Paint barPaint;
    public final RectF bounds;
    /**
     * This is the series seen by the previous addValue, and a change of series is what allows a
     * reset.
     */
    public GraphSeries lastSeries;
    public boolean filled;

    public GraphView(int color, boolean singleChunked, SeriesProvider pSeriesSource) {
        super(Globals.appContext);
        strokePaint = new Paint();
        fillPaint = new Paint();
        barPaint = new Paint();
        bounds = new RectF();
        lastSeries = null;
        filled = true;
        strokePaint.setStrokeWidth(Globals.resources.getDimensionPixelSize(R.dimen.DataGraphWidget_StrokeWidth));
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(color);

        seriesSource = pSeriesSource;
        seriesProvider = singleChunked ? SeriesFactory.createSingleChunked(this) : Globals.seriesCache.createProvider(this);
    }

    @Override
    public Object create() {
        // The bounds are empty (all zero) until the first layout, so a series created before then
        // gets zero-sized bounds.
        return new GraphSeries(bounds, (SeriesData) seriesSource.get());
    }

    public void addValue(float newValue) {
        GraphSeries series = (GraphSeries) seriesProvider.get();

        if (series != null) {
            // A reset happens only on a switch to another series object that reports needing one,
            // so the same series keeps adding values.
            if (series != lastSeries && series.needsReset())
                series.reset(bounds);

            series.addValue(newValue, bounds);
        }

        // This is stored even when null, so the next non-null series counts as a switch.
        lastSeries = series;
        invalidate();
    }

    public void resetSeries() {
        seriesProvider.reset();
        seriesSource.reset();
    }

    public void trimSeries() {
        GraphSeries series = (GraphSeries) seriesProvider.get();

        if (series != null)
            series.trim(bounds);
    }

    @Override
    public void onDraw(Canvas canvas) {
        GraphSeries series = (GraphSeries) seriesProvider.get();

        if (series != null)
            series.draw(canvas, filled, fillPaint, strokePaint, barPaint, bounds);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are in this view's own coordinates, the ones its canvas draws in.
        bounds.set(0, 0, getWidth(), getHeight());
    }

    public void setColor(int graphColor) {
        final float fillAlpha = .15f;
        // The float overload of argb takes components from 0 to 1, hence the division by 255. For
        // example, a red of 255 becomes 1.0. The stroke is opaque and the fill is the same hue at
        // alpha 0.15.
        int strokeColor = Color.argb(1, Color.red(graphColor) / 255.f, Color.green(graphColor) / 255.f, Color.blue(graphColor) / 255.f);
        int newFillColor = Color.argb(fillAlpha, Color.red(graphColor) / 255.f, Color.green(graphColor) / 255.f, Color.blue(graphColor) / 255.f);
        strokePaint.setColor(strokeColor);
        fillPaint.setColor(newFillColor);
    }

    public void setFilled(boolean pFilled) {
        filled = pFilled;
    }
}
