package config;

import com.samsung.gpuwatchapp.ui.widgets.WidgetBase;

/**
 * A widget held by the widgets manager. The view can be swapped for a rebuilt one (see
 * {@link #release()}); the entry itself stays in the manager's list.
 */
public final class WidgetEntry
{
    public WidgetBase widget;

    public WidgetEntry(WidgetBase widget)
    {
        this.widget = widget;
    }

    public WidgetConfig getConfig()
    {
        return widget.getSettings();
    }

    /**
     * Gives up the current view and takes a fresh clone of it, built from the current settings, so
     * a changed item list gets its rows and graphs. The caller removes the old view and adds the new
     * one (WidgetsManagerBase.moveWidget).
     */
    public void release()
    {
        widget = widget.clone();
    }
}
