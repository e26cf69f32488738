/*
 * Shows one row per package in the dump registry, with the installed app's icon and label where
 * available. The list is rebuilt from scratch on creation, on every resume, and after a row
 * removes its package through refreshList. Tapping a row opens the dump list for that package in
 * another activity; when no packages remain, a toast is shown and the hosting activity finishes.
 */
package app.settings.screens;

import app.core.Globals;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.ui.ActivityDumpSelectionOfDumpHistory;

import java.util.Map;
import java.util.Set;

public final class DumpHistoryScreen extends PreferenceFragmentCompat {

    public static void refreshList(DumpHistoryScreen screen) {
        screen.populateList();
    }

    @Override
    public void onResume() {
        super.onResume();
        populateList();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_dump,rootKey);
        populateList();
    }

    /**
     * Click handler for a row: passes the row's title and package name to the per-package activity
     * and returns true to mark the click as handled.
     */
    public static boolean openDumpHistory(Activity activity,
                                          final Preference preference,
                                          final String packageName, Preference p) {
        ActivityDumpSelectionOfDumpHistory.launch(activity, preference.getTitle(), packageName);
        return true;
    }

    /**
     * Both lookups throw if they fail: the layout must contain a category keyed "category", and
     * the fragment must be attached to an activity.
     */
    public final void populateList() {
        final PreferenceCategory category = getPreferenceScreen().findPreference("category");
        if ( category == null )
            throw new RuntimeException();
        // Clearing first keeps rows from piling up, since this runs again on each resume.
        category.removeAll();
        final Activity activity = getActivity();
        if ( activity == null )
            throw new RuntimeException();
        Set<? extends Map.Entry<String, ?>> entries = Globals.dumpRegistry.getPackageMap().entrySet();
        for (Map.Entry<String, ?> entry : entries) {
            final String packageName = entry.getKey();
            final AppDumpPreference preference = new AppDumpPreference(this, Globals.appContext, packageName);
            try {
                PackageManager pm = Globals.packageManager;
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                preference.setIcon(info.loadIcon(pm));
                preference.setTitle(info.loadLabel(pm));
                preference.setSummary(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // package is no longer installed
                preference.setTitle(packageName);
                // Without installed app info the row has no summary, only the package name as its
                // title and the stock app icon.
                preference.setIcon(android.R.drawable.sym_def_app_icon);
            }
            preference.setOnPreferenceClickListener((p) -> openDumpHistory(activity, preference, packageName, p));
            preference.setWidgetLayoutResource(R.layout.dump_package_entry);
            category.addPreference(preference);
        }
        // nothing left to show
        if ( category.getPreferenceCount() == 0 ) {
            Toast.makeText(Globals.appContext, R.string.message_no_dump_entries, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
