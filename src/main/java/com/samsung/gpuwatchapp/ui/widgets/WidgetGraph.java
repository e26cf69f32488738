/*
 * Plots each settings item as a GraphView, stacked in one graph layout, and lists it in a table
 * row. setupGraph builds the views and one SeriesProvider per item. After that, each refreshValues
 * call adds one value per item to its graph and writes the formatted value into its row. When
 * settings.attached is true, values come from the item entries, and batch-enabled series are
 * committed first. Otherwise each entry's nextSample supplies them. updateSettings reapplies the
 * title, table visibility and colors to the existing views without rebuilding them.
 */
package com.samsung.gpuwatchapp.ui.widgets;

import app.core.Globals;

import series.SeriesFactory;
import series.SeriesProvider;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import config.WidgetConfig;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.ui.drawers.GraphView;
import com.samsung.gpuwatchapp.ui.drawers.Grid;
import com.samsung.gpuwatchapp.watchvalues.WatchValue;

import data.SeriesData;

import java.util.ArrayList;
import java.util.List;

/**
 * One graph line and one table row per settings item. graphViews, colorMarkViews, valueViews and
 * dataSuppliers are all indexed in parallel with settings.items.
 */
public final class WidgetGraph extends WidgetBase
{
    public TextView titleView;
    public Grid grid;
    public TableLayout tableLayout;
    public ArrayList<GraphView> graphViews;
    public List<TextView> colorMarkViews, valueViews;
    /**
     * One provider is added per item, and batch-enabled items can share one provider instance, so
     * the same object may appear at several indices.
     */
    public final List<SeriesProvider> dataSuppliers = new ArrayList<>(3);

    public WidgetGraph(WidgetConfig settings)
    {
        super(2131493041, settings, false);
        setupGraph(settings);
    }

    public static Object createDefaultSource()
    {
        // Supplies the series data behind the shared batch providers that setupGraph creates
        // through the series cache.
        return new SeriesData(1.f);
    }

    @Override
    public void refreshValues()
    {
        if (getSettings().attached)
        {
            // All commits finish before any graph reads a value. A provider shared by several
            // items is committed once for each item index that uses it.
            for (int i = 0; i < getSettings().items.size(); ++i)
            {
                // When get() returns null, the commit for that item is skipped.
                var ds = (SeriesData) dataSuppliers.get(i).get();
                if (ds != null && getSettings().items.get(i).entry.isBatchEnabled())
                    ds.commit();
            }
            for (int i = 0; i < getSettings().items.size(); ++i)
            {
                var entry = getSettings().items.get(i).entry;
                var graph = graphViews.get(i);
                valueViews.get(i).setText(entry.formatValue());
                // An invalid entry is plotted as 0, so every graph still advances by one sample.
                graph.addValue(entry.isValid() ? entry.getFloatValue() : 0.f);
            }
        }
        else
            for (int i = 0; i < getSettings().items.size(); ++i)
            {
                var entry = getSettings().items.get(i).entry;
                // The sample from nextSample is used for both the text and the graph, so the two
                // show the same value.
                float value = entry.nextSample();
                var graph = graphViews.get(i);
                valueViews.get(i).setText(entry.formatSample(value));
                graph.addValue(value);
            }
    }

    public void setupGraph(WidgetConfig settings)
    {
        tableLayout = findViewById(R.id.table);
        var graphLayout = (ViewGroup) findViewById(R.id.graphLayout);
        titleView = findViewById(R.id.title);
        grid = findViewById(R.id.grid);
        titleView.setText(settings.title);
        setWillNotDraw(false);

        graphViews = new ArrayList<>(3);
        colorMarkViews = new ArrayList<>(3);
        valueViews = new ArrayList<>(3);
        tableLayout.removeAllViews();
        graphLayout.removeAllViews();

        int graphPadding = Globals.resources.getDimensionPixelOffset(2131166114);
        graphLayout.setPaddingRelative(graphPadding, graphPadding, graphPadding, graphPadding);

        if (settings.attached)
            for (int i = 0; i < settings.items.size(); ++i)
            {
                var item = settings.items.get(i);
                var source = item.entry;
                if (item.entry.isBatchEnabled())
                {
                    // reuse the supplier of an earlier entry that can be merged with this one
                    boolean added = false;
                    // Indices in dataSuppliers match the earlier items, one provider each. For
                    // example, with items A, B, C where C can merge with A, the list is [pA, pB]
                    // when C is reached, j=0 matches, and C reuses pA. The check runs against
                    // every earlier item, whether batch-enabled or not.
                    for (int j = 0; j < dataSuppliers.size(); ++j)
                    {
                        var cached = dataSuppliers.get(j);
                        if (source.canMerge(settings.items.get(j).entry))
                        {
                            added = true;
                            dataSuppliers.add(cached);
                            break;
                        }
                    }
                    if (!added)
                        dataSuppliers.add(Globals.seriesCache.createProvider(WidgetGraph::createDefaultSource));
                }
                else
                    dataSuppliers.add(SeriesFactory.create(source::getScale));
            }
        else
            for (int i = 0; i < settings.items.size(); ++i)
            {
                var entry = settings.items.get(i).entry;
                dataSuppliers.add(SeriesFactory.create(entry::getTolerance));
            }

        tableLayout.setVisibility(settings.tableVisible ? View.VISIBLE : View.GONE);
        for (int i = 0; i < settings.items.size(); ++i)
        {
            Globals.inflater.inflate(2131493042, tableLayout, true);
            // inflate with attach set to true returns the table itself, so the new row is read
            // back as the table's last child.
            var row = (TableRow) tableLayout.getChildAt(tableLayout.getChildCount() - 1);
            var colorMarkView = (TextView) row.findViewById(R.id.textVal);
            var labelView = (TextView) row.findViewById(R.id.title);
            var unitView = (TextView) row.findViewById(R.id.unit);

            var entry = settings.items.get(i).entry;
            // shortLabel and valueAvailable were set by loadTitle in the base constructor, before
            // setupGraph runs.
            labelView.setText(shortLabel ? entry.getBatcher().getShortName()
                    : entry.formatWithBatcher(WatchValue.OutputMode.Short, !valueAvailable));

            boolean lastItem = i == settings.items.size() - 1;
            // Only the last item's graph gets the theme background; the others stay transparent.
            // All graphs are added to the same layout at MATCH_PARENT, so they overlap.
            int backgroundColor = lastItem ? Globals.settings.getBgColor() : Color.TRANSPARENT;
            // !settings.attached is the same flag that makes refreshValues take the nextSample
            // path.
            var graphView = new GraphView(backgroundColor, !settings.attached, dataSuppliers.get(i));
            graphView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            graphView.setFilled(settings.items.get(i).filled);
            int color = settings.items.get(i).color;
            colorMarkView.setTextColor(color);
            graphView.setColor(color);

            graphLayout.addView(graphView);

            colorMarkViews.add(colorMarkView);
            // valueViews holds the unit views, which refreshValues fills with formatted values.
            // colorMarkViews only receive colors.
            valueViews.add(unitView);
            graphViews.add(graphView);
        }
    }

    @Override
    public WidgetBase clone()
    {
        // Builds new views and providers from the same settings object, then copies orientation,
        // touch state, visibility and the touched callback.
        return new WidgetGraph(getSettings()).copyStateFrom(this);
    }

    @Override
    public void stopUpdates()
    {
        super.stopUpdates();
        // Clears the attached flag first, then resets the series of every graph.
        for (var view : graphViews)
            view.resetSeries();
    }

    @Override
    public void applyTheme()
    {
        super.applyTheme();
        tableLayout.setBackgroundColor(Globals.settings.getBgColor());
        grid.setVisibility(Globals.settings.isGridEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause()
    {
        for (var graph : graphViews)
            graph.trimSeries();
    }

    @Override
    public void updateSettings(WidgetConfig newSettings, boolean immediately)
    {
        super.updateSettings(newSettings, immediately);
        titleView.setText(getSettings().title);
        tableLayout.setVisibility(getSettings().tableVisible ? View.VISIBLE : View.GONE);
        // Indexes colorMarkViews and graphViews by the current item count, so it needs no more
        // items than setupGraph built views for.
        for (int i = 0, e = getSettings().items.size(); i < e; ++i)
        {
            int color = getSettings().items.get(i).color;
            colorMarkViews.get(i).setTextColor(color);
            graphViews.get(i).setColor(color);
        }
    }
}
