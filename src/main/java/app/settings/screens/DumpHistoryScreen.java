package app.settings.screens;

import app.core.Globals;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.I_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.ui.ActivityDumpSelectionOfDumpHistory;

import java.util.Map;
import java.util.Set;

/**
 * Lists the packages that have dumps in the registry. Selecting one launches the per-package dump
 * selection activity.
 */
public final class DumpHistoryScreen extends I_2 {

    /**
     * Static entry point that row preferences use to rebuild the list after a removal.
     */
    public static void refreshList(DumpHistoryScreen screen) {
        screen.populateList();
    }

    @Override
    public void M0() {
        super.M0();
        populateList();
    }

    @Override
    public void a2(Bundle savedInstanceState, String rootKey) {
        i2(R.xml.preference_dump,rootKey);
        populateList();
    }

    public static boolean openDumpHistory(Activity activity,
                                          final Preference preference,
                                          final String packageName, Preference p) {
        ActivityDumpSelectionOfDumpHistory.launch(activity, preference.D(), packageName);
        return true;
    }

    /**
     * Needs the preference keyed "category" from preference_dump and an attached activity, and
     * throws RuntimeException if either is absent.
     */
    public final void populateList() {
        final PreferenceCategory category = W1().O0("category");
        if ( category == null )
            throw new RuntimeException();
        category.V0();
        final Activity activity = o();
        if ( activity == null )
            throw new RuntimeException();
        Set<? extends Map.Entry<String, ?>> entries = Globals.dumpRegistry.getPackageMap().entrySet();
        for (Map.Entry<String, ?> entry : entries) {
            final String packageName = entry.getKey();
            final AppDumpPreference preference = new AppDumpPreference(this, Globals.appContext, packageName);
            // A package the package manager no longer knows still gets a row, labelled with its
            // package name and the default app icon, so its dumps stay reachable and removable.
            try {
                PackageManager pm = Globals.packageManager;
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                preference.t0(info.loadIcon(pm));
                preference.E0(info.loadLabel(pm));
                preference.B0(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // package is no longer installed
                preference.E0(packageName);
                preference.s0(android.R.drawable.sym_def_app_icon);
            }
            // The activity and package name are captured when the row is built.
            preference.z0((p) -> openDumpHistory(activity, preference, packageName, p));
            preference.G0(R.layout.dump_package_entry);
            category.N0(preference);
        }
        // nothing left to show
        if ( category.S0() == 0 ) {
            Toast.makeText(Globals.appContext, R.string.message_no_dump_entries, Toast.LENGTH_SHORT).show();
            // Closes the whole activity instead of leaving an empty list on screen.
            activity.finish();
        }
    }
}
