/*
 * Lists the dumps the registry holds for one selected package, each titled by its date and time;
 * tapping a row opens that dump, and each row's delete action rebuilds the list through
 * refreshList. The category comes from onCreatePreferences and the package from setPackage, and
 * the list is filled once both are set.
 */
package app.settings.screens;

import app.core.GpuDumpFile;
import app.core.Globals;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.samsung.gpuwatchapp.R;

public final class DumpPackageScreen extends PreferenceFragmentCompat {
    public PreferenceCategory listCategory = null;
    public String selectedPackage = null;

    public static void refreshList(DumpPackageScreen screen) {
        screen.populateList();
    }

    /**
     * Returns true so the preference framework treats the click as handled.
     */
    public static boolean openDump(GpuDumpFile dumpFile, Preference p) {
        dumpFile.open();
        return true;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_dump,rootKey);
        listCategory = getPreferenceScreen().findPreference("category");
        populateList();
    }

    public final void populateList() {
        // Either value may still be unset: listCategory until onCreatePreferences runs,
        // selectedPackage until setPackage is called. Whichever of the two calls comes later fills
        // the list.
        if ( listCategory == null || selectedPackage == null )
            return;
        // Removing all rows first means each call fully rebuilds the list instead of appending to
        // it.
        listCategory.removeAll();
        Iterable<GpuDumpFile> dumps =
                Globals.dumpRegistry.getDumps(selectedPackage);
        for (final GpuDumpFile dump : dumps) {
            final DumpEntryPreference preference = new DumpEntryPreference(this, Globals.appContext, dump);
            preference.setTitle(dump.getDateTime());
            preference.setIcon(R.drawable.archive_item);
            preference.setOnPreferenceClickListener((p) -> openDump(dump, p));
            preference.setWidgetLayoutResource(R.layout.dump_package_entry);
            listCategory.addPreference(preference);
        }
        // nothing left to show
        if ( listCategory.getPreferenceCount() == 0 ) {
            Toast.makeText(Globals.appContext, R.string.message_no_dump_entries, Toast.LENGTH_SHORT).show();
            Activity activity = getActivity();
            // Unlike the history screen, a detached fragment is tolerated here: the toast still
            // shows, and only the finish is skipped.
            if ( activity != null )
                activity.finish();
        }
    }

    public void setPackage(String packageName) {
        selectedPackage = packageName;
        populateList();
    }
}
