/*
 * List row for one package that has registered dumps, with a delete action in its widget area;
 * confirming the prompt removes the package from the dump registry and rebuilds the owning history
 * list.
 */
package app.settings.screens;

import app.core.Globals;
import dialogs.DialogHelper;

import android.content.Context;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.gpuwatchapp.R;

public class AppDumpPreference extends Preference {

    public final DumpHistoryScreen screen;
    public final String packageName;

    public AppDumpPreference(DumpHistoryScreen screen, Context context, String packageName) {
        super(context);
        this.screen = screen;
        this.packageName = packageName;
    }

    /**
     * Runs only from the confirmation callback; the rebuild may finish the activity when this was
     * the last package.
     */
    private void removeEntry(String pkg) {
        Globals.dumpRegistry.removePackage(pkg);
        DumpHistoryScreen.refreshList(screen);
    }

    private void confirmRemove(String pkg, View v) {
        DialogHelper.showConfirmation(R.string.message_are_you_sure, () -> removeEntry(pkg) );
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final View delAction = holder.findViewById(R.id.itemAction);
        final String pkg = packageName;
        delAction.setOnClickListener(v -> confirmRemove(pkg, v));
    }
}
