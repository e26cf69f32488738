package app.settings.screens;

import app.core.GpuDumpFile;
import app.core.Globals;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.I_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.samsung.gpuwatchapp.R;

/**
 * Lists the dump files of selectedPackage, and stays empty until setPackage is called.
 */
public final class DumpPackageScreen extends I_2 {
    public PreferenceCategory listCategory = null;
    public String selectedPackage = null;

    public static void refreshList(DumpPackageScreen screen) {
        screen.populateList();
    }

    public static boolean openDump(GpuDumpFile dumpFile, Preference p) {
        dumpFile.open();
        return true;
    }

    @Override
    public void a2(Bundle savedInstanceState, String rootKey) {
        i2(R.xml.preference_dump,rootKey);
        listCategory = W1().O0("category");
        populateList();
    }

    public final void populateList() {
        // Either value may still be unset: listCategory until a2 runs, selectedPackage until
        // setPackage is called. Whichever of the two calls comes later fills the list.
        if ( listCategory == null || selectedPackage == null )
            return;
        listCategory.V0();
        Iterable<GpuDumpFile> dumps =
                Globals.dumpRegistry.getDumps(selectedPackage);
        for (final GpuDumpFile dump : dumps) {
            final DumpEntryPreference preference = new DumpEntryPreference(this, Globals.appContext, dump);
            preference.E0(dump.getData());
            preference.s0(R.drawable.archive_item);
            preference.z0((p) -> openDump(dump, p));
            preference.G0(R.layout.dump_package_entry);
            listCategory.N0(preference);
        }
        // nothing left to show
        if ( listCategory.S0() == 0 ) {
            Toast.makeText(Globals.appContext, R.string.message_no_dump_entries, Toast.LENGTH_SHORT).show();
            // Unlike DumpHistoryScreen, an absent activity is tolerated here, and only the toast
            // is shown.
            Activity activity = o();
            if ( activity != null )
                activity.finish();
        }
    }

    public void setPackage(String packageName) {
        selectedPackage = packageName;
        populateList();
    }
}
