/*
 * Shows the dump-history screen that lists the apps with saved dumps. A menu action, after
 * confirmation, removes every saved dump, shows a toast and closes the activity.
 */
package com.samsung.gpuwatchapp.ui;

import app.core.Globals;

import activities.BaseActivity;

import dialogs.DialogHelper;

import app.settings.screens.DumpHistoryScreen;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.gpuwatchapp.R;

/**
 * "History of dumps" activity listing the applications of the saved dumps.
 */
public final class ActivityAppSelectionOfDumpHistory extends BaseActivity {
    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setTitle(R.string.history_of_dumps);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A fragment the FragmentManager restored after recreation is shown again, so no second
        // copy is added.
        Fragment fragment = manager.findFragmentById(R.id.preferences_fragment);
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            fragment = new DumpHistoryScreen();
            transaction.replace(R.id.preferences_fragment, fragment);
        }
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dump_history_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // clearHistory runs only when the dialog is confirmed; the item still goes to super.
        if (id == R.id.clear_history) DialogHelper.showConfirmation(R.string.clear_dumps_history_text, this::clearHistory);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes every dump in the registry, not just one app's, and then closes this screen.
     */
    private void clearHistory() {
        Globals.dumpRegistry.removeAll();
        Toast.makeText(ActivityAppSelectionOfDumpHistory.this, R.string.dumps_was_removed, Toast.LENGTH_SHORT).show();
        finish();
    }
}
