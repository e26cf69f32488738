/*
 * Lists the saved dumps of one application, named by the "package_name" and "app_name" extras that
 * launch puts in the intent. The fragment gets the package on every create, whether it is new or
 * restored. A menu action, after confirmation, deletes that package's dumps and closes the
 * activity.
 */
package com.samsung.gpuwatchapp.ui;

import app.core.Globals;

import activities.BaseActivity;

import dialogs.DialogHelper;

import app.settings.screens.DumpPackageScreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.gpuwatchapp.R;

/**
 * "History of dumps" activity listing the dumps of the application passed in the intent.
 */
public final class ActivityDumpSelectionOfDumpHistory extends BaseActivity {
    /**
     * Read from the intent in onCreate; null when the extra is missing.
     */
    public String packageName = null;

    /**
     * The extra keys must match those read in onCreate.
     */
    public static void launch(Activity activity, CharSequence appName, String packageName) {
        Intent intent = new Intent(Globals.appContext, ActivityDumpSelectionOfDumpHistory.class);
        intent.putExtra("app_name", appName);
        intent.putExtra("package_name", packageName);
        activity.startActivity(intent);
    }

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        packageName = getIntent().getStringExtra("package_name");

        setTitle(getIntent().getCharSequenceExtra("app_name"));

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A fragment kept across recreation is reused and cast, so the slot must hold a
        // DumpPackageScreen.
        Fragment untypedFragment = manager.findFragmentById(R.id.preferences_fragment);
        DumpPackageScreen fragment;
        if (untypedFragment != null) {
            fragment = (DumpPackageScreen) untypedFragment;
            transaction.show(fragment);
        } else {
            fragment = new DumpPackageScreen();
            transaction.replace(R.id.preferences_fragment, fragment);
        }
        transaction.commit();

        // Runs after commit, which only schedules the transaction, and runs for restored fragments
        // too, so each instance always gets the current package.
        fragment.setPackage(packageName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dump_history_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // deleteDumpsForPackage runs only when confirmed, and removes only packageName's dumps.
        if (id == R.id.clear_history) DialogHelper.showConfirmation(R.string.clear_app_dumps_history_text, this::deleteDumpsForPackage);
        return super.onOptionsItemSelected(item);
    }

    private void deleteDumpsForPackage() {
        Globals.dumpRegistry.removePackage(packageName);
        finish();
    }
}
