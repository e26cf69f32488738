package app.core;

import com.samsung.gpuwatchapp.ui.ActivityMain;

import java.lang.ref.WeakReference;

/**
 * Holds the live main activity, weakly, so that state changes made outside it reach its screen.
 * Every call does nothing while no activity is registered.
 */
public final class ActivityHolder {
    public WeakReference<ActivityMain> activity = new WeakReference<>(null);

    /**
     * Called at the end of ActivityMain.onCreate; the newest activity replaces any earlier one.
     */
    public void register(ActivityMain activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * Forgets the activity only if it is the registered one, so a late onDestroy of a recreated
     * activity does not drop its successor.
     */
    public void unregister(ActivityMain activity) {
        if (this.activity.get() == activity) {
            this.activity = new WeakReference<>(null);
        }
    }

    /**
     * The widget list changed: the widget rows are rebuilt. The add-widget tabs stay, since they
     * list templates and values, not widgets, and a closing add-widgets panel adds its widgets one
     * by one while it walks its tabs.
     */
    public void notifyChanged() {
        final ActivityMain main = activity.get();
        if (main != null) {
            main.refreshWidgetList();
        }
    }

    /**
     * Monitoring was switched on or off: the "+" menu follows it.
     */
    public void notifyStateChanged() {
        final ActivityMain main = activity.get();
        if (main != null) {
            main.updateMenuEnabled();
        }
    }

    /**
     * Closes the activity, before the app is quit from its notification.
     */
    public void clear() {
        final ActivityMain main = activity.get();
        if (main != null) {
            main.finish();
        }
        activity = new WeakReference<>(null);
    }
}
