/*
 * Pairs a compound-button preference with an action, so a caller can clear the switch or run the
 * action depending on whether the switch is currently checked.
 */
package app.settings.screens;

import com.samsung.gpuwatchapp.ui.utils.preference2.CompoundButtonPreference;

public final class CompoundButtonActions
{
    // data
    public final CompoundButtonPreference preference;
    public final Runnable action;

    // c-tor
    public CompoundButtonActions(CompoundButtonPreference pref, Runnable act)
    {
        preference = pref;
        action = act;
    }


    // public methods
    public void uncheck()
    {
        preference.setChecked(false);
    }

    public void runIfChecked()
    {
        // The action runs only if the switch reads checked at the moment of the call.
        if (preference.isChecked())
            action.run();
    }
}
