/*
 * Timer task that carries the enabled state to apply. GpuSettingsFragment.scheduleDelayedUpdate
 * schedules it; when it fires on the Timer's background thread, it hands a FlagUpdateRunnable to
 * the host activity's UI thread.
 */
package app.settings.screens;

import java.util.TimerTask;

public class DelayedUpdateTask extends TimerTask
{
    // data
    public final GpuSettingsFragment fragment;
    public boolean enabledState;


    // c-tor
    public DelayedUpdateTask(GpuSettingsFragment thefragment, boolean theEnabledState)
    {
        super();

        fragment      = thefragment;
        enabledState  = theEnabledState;
    }

    public static boolean getEnabledState(DelayedUpdateTask task)
    {
        return task.enabledState;
    }


    @Override public void run()
    {
        // runOnUiThread moves the controller update off the Timer thread.
        GpuSettingsFragment.getHostActivity(fragment).runOnUiThread(new FlagUpdateRunnable(this));
    }
}
