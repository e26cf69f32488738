/*
 * Self-rescheduling refresh loop for a widget settings preview. While the owner is open, it posts
 * itself again after the configured update interval and then refreshes the preview's values.
 */
package app.settings.screens;

import app.core.Globals;

public class RefreshRunnable implements Runnable
{
    // data
    public final WidgetSettingsCategory owner;


    // c-tor
    public RefreshRunnable(WidgetSettingsCategory theOwner)
    {
        super();

        owner = theOwner;
    }


    @Override
    public void run()
    {
        // Once the owner is closed, the next tick neither reposts nor refreshes, which ends the
        // loop.
        if (owner.isOpen())
        {
            owner.widget.postDelayed(this, Globals.settings.getUpdateInterval());
            owner.widget.refreshValues();
        }
    }
}
