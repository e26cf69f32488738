/*
 * Settings screen that builds the preference hierarchy, fills the widgets group from the global
 * widget list and binds the enabled, dumping, render-stage and dump-history entries.
 * onCreatePreferences inflates the screen and does the binding; onResume resyncs the enabled
 * switch with the controller and refreshes the widget rows. Toggling the enabled switch can remove
 * the render-stage and blinking widgets, and it passes the new state through a one-second Timer
 * debounce. It also feeds an engineering-mode check and a rapid-toggle counter, which move the
 * feature mode between User and Dev and show or hide the developer-only entries.
 */
package app.settings.screens;

import app.core.Globals;
import app.core.SystemProps;
import app.ui.geometry.PreferenceColorHelper;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import config.WidgetEntry;

import com.samsung.android.service.EngineeringMode.EngineeringModeManager;
import com.samsung.gpuwatchapp.GeneralSettingsManager$FeatureMode;
import com.samsung.gpuwatchapp.RenderStageManager;
import com.samsung.gpuwatchapp.SettingsManager;
import com.samsung.gpuwatchapp.ui.ActivityAppSelectionOfDumpHistory;
import com.samsung.gpuwatchapp.ui.ActivityMain;
import com.samsung.gpuwatchapp.ui.prefs.WidgetSettingsPreference;
import com.samsung.gpuwatchapp.ui.widgets.WidgetSettings$WidgetType;
import com.samsung.gpuwatchapp.ui.widgets.managers.WidgetsManagerBase;

import util.Assert;

import java.util.Objects;
import java.util.Timer;

public final class GpuSettingsFragment extends PreferenceFragmentCompat
    implements PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback
{
    // data
    public ActivityMain activity = null;
    public PreferenceScreen screen = null;
    /**
     * Created lazily by the first scheduleDelayedUpdate. At most one pendingUpdate is live on it,
     * because scheduling cancels the previous task.
     */
    public Timer timer;
    public DelayedUpdateTask pendingUpdate;

    /**
     * Time of the previous toggle counted by refreshUnlockState, in milliseconds. Starting at 0
     * makes the first counted toggle look like a long gap, so that toggle resets the counter.
     */
    public long lastToggleTime = 0;
    public int rapidTapCount = 0;
    /**
     * Set when the engineering check fails. The next slow toggle clears it and drops the mode back
     * to User.
     */
    public boolean engineeringPending = false;


    // public methods
    public static ActivityMain getHostActivity(GpuSettingsFragment fragment)
    {
        return fragment.activity;
    }

    @Override
    public Fragment getCallbackFragment()
    {
        return this;
    }


    @Override
    public void onResume()
    {
        super.onResume();

        // bind enabled-state
        bindEnabledPreference();

        // refresh widgets
        final PreferenceGroup widgetsGroup = screen.findPreference("widgets");
        // A missing widgets group is treated as fatal; populateWidgets relies on the same key.
        if (widgetsGroup == null)
            throw new RuntimeException();

        final int count = widgetsGroup.getPreferenceCount();
        for (int i = 0; i < count; i++)
        {
            final Preference pref = widgetsGroup.getPreference(i);
            // Only WidgetSettingsPreference rows are refreshed; other entries in the group are
            // left as they are.
            if (pref instanceof WidgetSettingsPreference)
                ((WidgetSettingsPreference)pref).refreshTitleAndSummary();
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
    {
        // The activity is captured first because DelayedUpdateTask later needs it to reach the UI
        // thread.
        activity = (ActivityMain) requireActivity();
        setPreferencesFromResource(2131886081, rootKey);
        // screen must be read after inflation so the helpers below can look up their keys in it.
        screen = getPreferenceScreen();

        // init widgets
        populateWidgets();

        // handling widgets_special category
        setupSpecialWidgets();

        // dump history
        bindDumpHistory();

        // The compatibility category is hidden in every mode; requireNonNull makes a missing key
        // fail here instead of later.
        PreferenceCategory compatibilityCategory = findPreference("compatibility");
        Objects.requireNonNull(compatibilityCategory);
        compatibilityCategory.setVisible(false);
    }

    /**
     * Returning true tells the library the dialog was handled, so a ConfigDialogPreference shows
     * its own panel and no default dialog. Any other preference falls back to default handling.
     */
    @Override
    public boolean onPreferenceDisplayDialog(PreferenceFragmentCompat caller, Preference preference)
    {
        // config preference?
        if (preference instanceof ConfigDialogPreference)
        {
            // show manually
            ((ConfigDialogPreference) preference).showPanel();

            // handled
            return true;
        }

        // not handled
        return false;
    }


    // helpers
    private boolean openDumpHistory(Preference preference)
    {
        // The intent is built from the application context; returning true marks the click
        // handled.
        startActivity(new Intent(Globals.appContext, ActivityAppSelectionOfDumpHistory.class));

        // handled
        return true;
    }


    /**
     * Click listener of the dumping switch. It opens the dumping-mode screen and reports the click
     * as handled.
     */
    public static boolean startDump(Preference preference)
    {
        new DumpingModeScreen().show();

        // handled
        return true;
    }


    /**
     * Change listener of the dumping switch. A Boolean value is forwarded to the widget manager's
     * dumping flag. The method returns true for any value, so the switch keeps its new state
     * either way.
     */
    public static boolean onDumpingToggled(Preference preference, Object newValue)
    {
        if (newValue instanceof Boolean)
            Globals.widgets.setDumping(((Boolean)newValue).booleanValue());

        // handled
        return true;
    }

    /**
     * pref is the enabled switch captured in bindEnabledPreference; it is used only for
     * recoloring.
     */
    private boolean onEnabledChanged(final SwitchPreferenceCompat pref, Preference preference, Object newValue)
    {
        if (newValue instanceof Boolean)
        {
            // get render-stage widget
            final SwitchPreferenceCompat rsPref = screen.findPreference("render_stage");

            // uncheck render-stage and remove its widget from the manager
            if (rsPref != null)
            {
                // The render-stage switch is unchecked, and any render-stage widget removed,
                // whatever the new enabled value is.
                rsPref.setChecked(false);

                final WidgetsManagerBase manager = Globals.widgets;
                if (manager.hasRenderStageWidget())
                    manager.removeRenderStage();
            }

            // get dumping widget
            final SwitchPreferenceCompat dumpingPref = screen.findPreference("dumping");

            // remove dumping widget from the manager
            if (dumpingPref != null)
            {
                // Only the blinking widget is removed; the dumping switch keeps its checked state.
                final WidgetsManagerBase manager = Globals.widgets;
                if (manager.hasBlinkingWidget())
                    manager.removeBlinkingWidget();
            }

            // apply the enabled state after a delay
            final boolean enable = (Boolean) newValue;
            // The controller sees this value only after a second with no further toggle.
            scheduleDelayedUpdate(enable);

            // set colors
            PreferenceColorHelper.applyTextColor(pref, enable);

            // finally, detect dev-mode
            refreshUnlockState();
        }

        // The switch stores its new value at once, while the controller follows later through the
        // timer.
        return true;
    }

    /**
     * Change listener of the render-stage switch. true adds an empty render-stage widget, false
     * removes it, and a non-Boolean value changes nothing.
     */
    public static boolean onRenderStageChanged(Preference preference, Object newValue)
    {
        if (newValue instanceof Boolean)
        {
            if ((Boolean)newValue)
                Globals.widgets.addEmptyWidget(WidgetSettings$WidgetType.RenderStage);
            else
                Globals.widgets.removeRenderStage();
        }

        // handled
        return true;
    }

    /**
     * Acts only when the mode is not already User, so repeated calls do not hide entries or
     * refresh widgets again.
     */
    public final void resetToUserMode()
    {
        final SettingsManager state = Globals.settings;
        if (state.getFeatureMode() != GeneralSettingsManager$FeatureMode.User)
        {
            state.setFeatureMode(GeneralSettingsManager$FeatureMode.User);

            setRenderStageVisible(false);
        }
    }

    public final void bindDumpHistory()
    {
        final Preference pref = screen.findPreference("dump_history");
        if (pref == null)
            throw new RuntimeException();

        pref.setOnPreferenceClickListener((final Preference preference) -> openDumpHistory(preference));
    }

    /**
     * enable says whether populateWidgets found a Dumping entry. A click opens the dumping screen,
     * and a change toggles the manager's dumping flag.
     */
    public final void bindDumpingPreference(boolean enable)
    {
        final SwitchPreferenceCompat pref = screen.findPreference("dumping");
        if (pref == null)
            throw new RuntimeException();

        pref.setChecked(enable);
        pref.setOnPreferenceClickListener((Preference preference) -> startDump(preference));
        pref.setOnPreferenceChangeListener((Preference preference, Object newValue) -> onDumpingToggled(preference, newValue));
    }

    /**
     * Runs on each resume: it checks the switch to match controller.isRunning, colors its text by
     * that state and installs the change listener.
     */
    public final void bindEnabledPreference()
    {
        final SwitchPreferenceCompat enablePref = screen.findPreference("enabled");
        if (enablePref == null)
            throw new RuntimeException();

        enablePref.setChecked(Globals.controller.isRunning());
        PreferenceColorHelper.applyTextColor(enablePref, enablePref.isChecked());

        enablePref.setOnPreferenceChangeListener((Preference preference, Object newValue) -> onEnabledChanged(enablePref, preference, newValue));
    }

    public final void bindRenderStagePreference(boolean enable)
    {
        final SwitchPreferenceCompat pref = screen.findPreference("render_stage");
        if (pref == null)
            throw new RuntimeException();

        // Visibility here depends only on availability; setRenderStageVisible overrides it when
        // the mode switches.
        pref.setVisible(RenderStageManager.isAvailable());
        pref.setChecked(enable);
        pref.setOnPreferenceChangeListener((Preference preference, Object newValue) -> onRenderStageChanged(preference, newValue));
    }

    public final void setupSpecialWidgets()
    {
        final PreferenceCategory specialCategory = screen.findPreference("widgets_special");
        Objects.requireNonNull(specialCategory);
        // The special category shows in every mode except User.
        specialCategory.setVisible(Globals.settings.getFeatureMode() != GeneralSettingsManager$FeatureMode.User);
    }

    /**
     * On non-debuggable builds only the engineering check runs, and a failure forces User mode. On
     * debuggable builds a successful check switches to Dev. Otherwise, unless the mode is already
     * Dev, toggles less than 1000 ms apart count as rapid taps.
     */
    public final void refreshUnlockState()
    {
        if (!SystemProps.isDebuggable())
        {
            // try engineering
            tryEngineeringMode(true);

            return;
        }

        if (tryEngineeringMode(false))
            return;

        // check mode
        if (Globals.settings.getFeatureMode() == GeneralSettingsManager$FeatureMode.Dev)
            return;

        // compute interval
        final long curTime = System.currentTimeMillis();
        final long interval = curTime - lastToggleTime;
        lastToggleTime = curTime;

        // increment rapid-tap counter
        if (interval < 1000)
        {
            // Worked example: the first toggle resets the count to 0, and each following toggle
            // under a second apart adds one. The eighth such toggle brings the count to 7 and
            // calls switchToDevMode; further toggles pass 7 without triggering again.
            rapidTapCount++;

            // 7 in a row, show dev-mode
            if (rapidTapCount == 7)
                switchToDevMode();
        }
        else
        {
            // interval expired, reset counter and rollback to default
            rapidTapCount = 0;
            // A slow toggle after a failed engineering check clears the flag and reverts to User.
            if (engineeringPending)
            {
                engineeringPending = false;
                resetToUserMode();
            }
        }
    }

    /**
     * Builds a new EngineeringModeManager on each call. It returns true only when the manager is
     * connected and getStatus(55) returns 1, after switching to Dev. On failure, isAuto true
     * resets to User at once, while false leaves the reset to the next slow toggle through
     * engineeringPending.
     */
    public final boolean tryEngineeringMode(boolean isAuto)
    {
        final EngineeringModeManager engMgr = new EngineeringModeManager(Globals.appContext);

        if (!engMgr.isConnected())
        {
            engineeringPending = true;

            if (isAuto)
                resetToUserMode();

            return false;
        }

        if (engMgr.getStatus(55) != 1)
        {
            engineeringPending = true;

            if (isAuto)
                resetToUserMode();

            return false;
        }

        engineeringPending = false;
        switchToDevMode();

        return true;
    }

    /**
     * Called with true by switchToDevMode and with false by resetToUserMode. The render-stage
     * switch and the widgets_special category change together, then the activity refreshes its
     * widgets.
     */
    public final void setRenderStageVisible(boolean visible)
    {
        final SwitchPreferenceCompat rsPref = screen.findPreference("render_stage");
        if (rsPref == null)
            throw new RuntimeException();

        rsPref.setVisible(visible);

        final PreferenceCategory specialCategory = screen.findPreference("widgets_special");
        Objects.requireNonNull(specialCategory);
        specialCategory.setVisible(visible);

        activity.refreshWidgets();
    }

    /**
     * Acts only from User mode: it sets Dev, shows the developer entries and a short toast. A call
     * made while already in Dev does nothing.
     */
    public final void switchToDevMode()
    {
        final SettingsManager state = Globals.settings;
        if (state.getFeatureMode() == GeneralSettingsManager$FeatureMode.User)
        {
            state.setFeatureMode(GeneralSettingsManager$FeatureMode.Dev);

            setRenderStageVisible(true);

            Toast.makeText(Globals.appContext, 2131689522, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Rebuilds the widgets group from scratch on each call. Dumping and RenderStage entries get no
     * row; they only set the checked state of their dedicated switches. Every other entry must
     * hold a valid config and becomes a WidgetSettingsPreference row.
     */
    public void populateWidgets()
    {
        final PreferenceGroup widgetsGroup = screen.findPreference("widgets");
        if (widgetsGroup == null)
            throw new RuntimeException();

        widgetsGroup.removeAll();

        boolean hasDumping = false;
        boolean hasRenderStage = false;

        for (final WidgetEntry holder : Globals.widgets.getWidgets())
        {
            if (holder.getConfig().type == WidgetSettings$WidgetType.Dumping)
            {
                hasDumping = true;
                continue;
            }
            else if (holder.getConfig().type == WidgetSettings$WidgetType.RenderStage)
            {
                hasRenderStage = true;
                continue;
            }

            Assert.check(holder.getConfig().isValid());
            widgetsGroup.addPreference(new WidgetSettingsPreference(holder));
        }

        // bind dumping preference
        bindDumpingPreference(hasDumping);

        // bind render-stage
        bindRenderStagePreference(hasRenderStage);
    }

    /**
     * Debounce: cancelling the pending task means only the latest state is applied. For example,
     * on at t=0 and off at t=400 ms cancels the first task, and the controller receives false at
     * about t=1400 ms.
     */
    public final void scheduleDelayedUpdate(boolean enable)
    {
        if (timer == null)
            timer = new Timer();

        if (pendingUpdate != null)
        {
            pendingUpdate.cancel();
            pendingUpdate = null;
        }

        // create timer task
        pendingUpdate = new DelayedUpdateTask(this, enable);

        // schedule task
        timer.schedule(pendingUpdate, 1000);
    }
}
