package config;

import app.ui.geometry.Vec2;

import android.graphics.RectF;

import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$Orientation;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$Position;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$SizeType;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$WidgetType;
import com.samsung.gpuwatchapp.watchvalues.WatchValue;

import nortetix.recording.WatchValueEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one widget: what it shows (type, items, title), how big it is and where it stands
 * per orientation. WidgetsManagerDataController saves and loads these fields.
 */
public final class WidgetConfig
{
    /**
     * Most values one graph widget shows.
     */
    public static final int maxChartValues = 3;

    /**
     * Default item colours, taken by item index.
     */
    public static final int[] defaultColors = {
        0xFF4CAF50, 0xFFFFC107, 0xFF03A9F4, 0xFFF44336, 0xFFE040FB, 0xFF00BCD4
    };

    /**
     * Size ratios in portrait, {width, height} of the sampler size, indexed by SizeType ordinal.
     * Landscape uses the same pixel size on a 9:20 screen.
     */
    public static final float[][] portraitSizes = {
        {0.25f, 0.08f},  // Small
        {0.33f, 0.1f},   // Medium
        {0.5f, 0.15f},   // Big
        {0.25f, 0.05f},  // Special
        {0.5f, 0.3f},    // RenderStage
    };
    public static final float landscapeRatio = 9.f / 20.f;

    /**
     * Current on-screen rect in manager coordinates.
     */
    public final RectF bounds = new RectF();

    /**
     * Stored top-left and whether it is valid, per Orientation ordinal.
     */
    public final Vec2[] positions = new Vec2[WidgetSettings$Orientation.values().length];
    public final boolean[] inited = new boolean[WidgetSettings$Orientation.values().length];

    public final List<ColorItem> items = new ArrayList<>(maxChartValues);

    public WidgetSettings$WidgetType type = WidgetSettings$WidgetType.Graph;
    public WidgetSettings$SizeType size = WidgetSettings$SizeType.Medium;
    public WidgetSettings$Position defaultPos = WidgetSettings$Position.None;
    public String title = "";
    /**
     * True when the user set the title; WidgetBase.loadTitle then keeps it.
     */
    public boolean customTitle = false;
    /**
     * Shows the graph's legend table.
     */
    public boolean tableVisible = true;
    /**
     * The height comes from the content instead of the size ratio.
     */
    public boolean wrapHeight = false;
    /**
     * Twice the width of the size type.
     */
    public boolean fullWidth = false;
    /**
     * Persistent key of the widget ("widget<id>." in the preferences).
     */
    public long id = 0;
    /**
     * True while the widget is in the widgets manager and shows live readings; previews and
     * stopped widgets are not attached (WidgetGraph then draws random samples).
     */
    public boolean attached = false;
    /**
     * Changes on every copy, so a widget updated from an edited copy lays itself out again.
     */
    public int version = 0;

    public WidgetConfig()
    {
        for (int i = 0; i < positions.length; ++i)
            positions[i] = new Vec2();
    }

    /**
     * One item per value, coloured by index.
     */
    public WidgetConfig(WatchValueEntry[] values)
    {
        this();
        for (var value : values)
            items.add(defaultItem(value));
    }

    /**
     * A new item for the value, in the default colour of the index it takes.
     */
    private ColorItem defaultItem(WatchValueEntry value)
    {
        return new ColorItem(value, defaultColors[items.size() % defaultColors.length], false);
    }

    /**
     * Deep copy. A preview copy is detached, so it does not show live readings.
     */
    public WidgetConfig(WidgetConfig src, boolean preview)
    {
        this();
        copyFrom(src, true);
        bounds.set(src.bounds);
        for (int i = 0; i < positions.length; ++i)
        {
            positions[i].setFrom(src.positions[i]);
            inited[i] = src.inited[i];
        }
        defaultPos = src.defaultPos;
        id = src.id;
        attached = !preview && src.attached;
        version = src.version + 1;
    }

    /**
     * Copies what the user edits: type, size, title, flags and, with withItems, the items with their
     * colours. Bounds, positions, id and the attached state stay.
     */
    public void copyFrom(WidgetConfig src, boolean withItems)
    {
        type = src.type;
        size = src.size;
        title = src.title;
        customTitle = src.customTitle;
        tableVisible = src.tableVisible;
        wrapHeight = src.wrapHeight;
        fullWidth = src.fullWidth;
        version = src.version;
        if (withItems)
        {
            items.clear();
            for (var item : src.items)
                items.add(new ColorItem(item));
        }
    }

    /**
     * Size as a ratio of the sampler size; the caller scales it to pixels.
     */
    public Vec2 sizeFor(WidgetSettings$Orientation orientation)
    {
        var ratio = portraitSizes[size.ordinal()];
        var result = new Vec2(fullWidth ? Math.min(1.f, ratio[0] * 2.f) : ratio[0], ratio[1]);
        if (orientation == WidgetSettings$Orientation.Landscape)
            result.set(result.x * landscapeRatio, Math.min(1.f, result.y / landscapeRatio));
        return result;
    }

    /**
     * All items come from one batcher (the title is then the batcher's name).
     */
    public boolean isValueAvailable()
    {
        if (items.isEmpty())
            return false;
        var batcher = items.get(0).entry.getBatcher();
        for (var item : items)
            if (item.entry.getBatcher() != batcher)
                return false;
        return true;
    }

    /**
     * Several items of one value name from different batchers (the labels are then the batchers'
     * names).
     */
    public boolean isShortLabel()
    {
        if (items.size() < 2 || isValueAvailable())
            return false;
        var name = items.get(0).entry.shortName;
        for (var item : items)
            if (!name.equals(item.entry.shortName))
                return false;
        return true;
    }

    /**
     * Text and graph widgets need items; the special widgets have none.
     */
    public boolean isValid()
    {
        return (type != WidgetSettings$WidgetType.Text && type != WidgetSettings$WidgetType.Graph)
                || !items.isEmpty();
    }

    /**
     * Some value is a string, which only a text widget can show.
     */
    public boolean isTextOnly()
    {
        for (var item : items)
            if (item.entry.isString())
                return true;
        return false;
    }

    /**
     * Drops the items whose value is not in available.
     */
    public void refreshItems(Iterable<WatchValueEntry> available)
    {
        var kept = new ArrayList<WatchValueEntry>();
        for (var value : available)
            kept.add(value);
        items.removeIf(item -> !kept.contains(item.entry));
    }

    /**
     * Replaces the items by the selection, in its order. Kept values keep their colours; new ones
     * take the default colour of their index.
     * @return True if the item list changed
     */
    public boolean updateValues(List<WatchValueEntry> selection)
    {
        var old = new ArrayList<>(items);
        items.clear();
        for (var value : selection)
        {
            ColorItem item = null;
            for (var oldItem : old)
                if (oldItem.entry == value)
                    item = oldItem;
            items.add(item != null ? item : defaultItem(value));
        }
        return !items.equals(old);
    }

    public void removeValueAt(int index)
    {
        items.remove(index);
    }

    /**
     * The names of the values, comma separated.
     */
    public String getDescription()
    {
        var sb = new StringBuilder();
        for (var item : items)
        {
            if (sb.length() != 0)
                sb.append(", ");
            sb.append(item.entry.formatWithMode(WatchValue.OutputMode.LongAndBatcherLong));
        }
        return sb.toString();
    }
}
