package support;

import app.ui.geometry.Vec2;

import android.graphics.RectF;
import android.util.Size;

import com.samsung.gpuwatchapp.GeneralSettingsManager$FeatureMode;
import com.samsung.gpuwatchapp.SettingsManager;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$Position;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$SizeType;
import com.samsung.gpuwatchapp.watchvalues.WidgetSettingsFactory.WidgetId;

import config.WidgetConfig;
import config.WidgetEntry;

import nortetix.recording.WidgetLayoutBuilder;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Helpers over widget lists: the layout of a first start, and fitting widgets into the overlay.
 */
public final class WidgetListUtils
{
    private WidgetListUtils()
    {
    }

    /**
     * The widgets of a first start, copied from the templates (which must be built): the context
     * info on the left, the frame rate in the centre and the CPU and GPU load on the right, each
     * from the templates the feature mode offers.
     */
    public static Collection<WidgetConfig> collectWidgets(GeneralSettingsManager$FeatureMode mode, WidgetLayoutBuilder templates)
    {
        var list = new ArrayList<WidgetConfig>(3);
        var medium = WidgetSettings$SizeType.Medium;
        list.add(templates.createWidget(mode == GeneralSettingsManager$FeatureMode.InHouse
                ? WidgetId.ContextInfo : WidgetId.ContextInfoNoThermalScenario, WidgetSettings$Position.Left, medium));
        if (mode != GeneralSettingsManager$FeatureMode.User)
            list.add(templates.createWidget(WidgetId.Fps, WidgetSettings$Position.Center, medium));
        else if (SettingsManager.isSupported())
            list.add(templates.createWidget(WidgetId.FPSsurface, WidgetSettings$Position.Center, medium));
        list.add(templates.createWidget(WidgetId.CpuGpuLoad, WidgetSettings$Position.Right, medium));
        return list;
    }

    /**
     * Moves every widget inside size. Widgets not yet positioned for the current orientation go to
     * the column of their default position (None counts as left), below the ones placed there
     * before; collisions are left to the caller's resolving.
     */
    public static void fitToSize(ArrayList<WidgetEntry> widgets, Size size)
    {
        var columnBottom = new float[WidgetSettings$Position.values().length];
        var rect = new RectF();
        for (var entry : widgets)
        {
            var widget = entry.widget;
            widget.copyBoundsTo(rect);
            float x = rect.left, y = rect.top;
            var column = widget.getSettings().defaultPos;
            boolean place = !widget.isInited();
            if (place)
            {
                x = column == WidgetSettings$Position.Center ? (size.getWidth() - rect.width()) * 0.5f
                        : column == WidgetSettings$Position.Right ? size.getWidth() - rect.width() : 0;
                y = columnBottom[column.ordinal()];
            }
            x = Math.max(0, Math.min(x, size.getWidth() - rect.width()));
            y = Math.max(0, Math.min(y, size.getHeight() - rect.height()));
            widget.moveTo(new Vec2(x, y));
            if (place)
                columnBottom[column.ordinal()] = y + rect.height();
        }
    }
}
