/*
 * List row for one dump file, with a delete action that asks for confirmation, then removes the
 * file and its registry entry before the owning package list is rebuilt.
 */
package app.settings.screens;

import app.core.GpuDumpFile;
import app.core.Globals;
import dialogs.DialogHelper;

import android.content.Context;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.gpuwatchapp.R;

public class DumpEntryPreference extends Preference {
    public final DumpPackageScreen screen;
    public final GpuDumpFile dumpEntry;

    public DumpEntryPreference(DumpPackageScreen screen, Context context, GpuDumpFile dumpEntry) {
        super(context);
        this.screen = screen;
        this.dumpEntry = dumpEntry;
    }

    /**
     * Rebuilding last means the list reads the registry after the removal; if no dumps remain, the
     * rebuild shows a toast and finishes the activity.
     */
    private void deleteDump(GpuDumpFile dump) {
        dump.delete();
        Globals.dumpRegistry.removeDump(dump);
        DumpPackageScreen.refreshList(screen);
    }

    private void confirmDelete(GpuDumpFile dump, View v) {
        DialogHelper.showConfirmation(R.string.message_delete_dump, () -> deleteDump(dump));
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final View delAction = holder.findViewById(R.id.itemAction);
        final GpuDumpFile dump = dumpEntry;
        delAction.setOnClickListener(v -> confirmDelete(dump, v));
    }
}
