/*
 * Runs on the UI thread and copies the state captured in its owning DelayedUpdateTask into the
 * global controller's running flag.
 */
package app.settings.screens;

import app.core.Globals;

public class FlagUpdateRunnable implements Runnable
{
    // data
    public final DelayedUpdateTask owner;


    // c-tor
    public FlagUpdateRunnable(DelayedUpdateTask theOwner)
    {
        super();

        owner = theOwner;
    }

    @Override public void run()
    {
        Globals.controller.setRunning(DelayedUpdateTask.getEnabledState(owner));
    }
}
