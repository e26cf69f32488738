package com.samsung.gpuwatchapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroupAdapter;

import app.core.Globals;
import app.core.GpuDumpFile;

import java.nio.file.Files;
import java.util.function.Predicate;

import overlay.BasePreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app in tests the way Android and a user do: Robolectric has already created App from
 * the manifest; these start the foreground service the app asks for, bring another app to the
 * front, and let time pass on the main looper.
 */
public final class AppDriver {
    public static final String GAME     = "com.example.game";
    public static final int    GAME_UID = 10123;

    /**
     * The statics as a fresh process has them (Robolectric keeps them between tests): the
     * service's flags and the open panels.
     */
    public static void newProcess() {
        Service.created = Service.started = Service.stopping = Service.stopPending = Service.active = false;
        BasePreference.shown = null;
        BasePreference.hidden.clear();
        BasePreference.window = null;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Creates and starts the service that the app asked Android to start, if it asked.
     */
    public static ServiceController<Service> startRequestedService() {
        Intent intent = shadowOf(app()).getNextStartedService();
        while (intent != null && !Service.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app()).getNextStartedService();
        }
        if (intent == null) {
            return null;
        }
        var controller = Robolectric.buildService(Service.class, intent).create();
        controller.startCommand(0, 1);
        return controller;
    }

    /**
     * Monitoring switched on as the settings switch's delayed task does, with its service running.
     */
    public static ServiceController<Service> monitoringOn() {
        Globals.controller.setRunning(true);
        var service = startRequestedService();
        idle(0);
        return service;
    }

    /**
     * An installed app with its own uid, labelled with the last part of its name.
     */
    public static void install(String packageName, int uid) {
        var info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        info.applicationInfo.name = packageName;
        info.applicationInfo.nonLocalizedLabel = packageName.substring(packageName.lastIndexOf('.') + 1);
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /**
     * The app comes to the front: the device's foreground callback reaches the watcher.
     */
    public static void bringToFront(String packageName) throws Exception {
        Globals.gpuStatProcess.watcher.noteResumeComponent(new ComponentName(packageName, packageName + ".Main"), null);
        idle(0);
    }

    /**
     * The game is installed and comes to the front.
     */
    public static void gameToFront() throws Exception {
        install(GAME, GAME_UID);
        bringToFront(GAME);
    }

    /**
     * The laid-out row of the first preference on the screen's list that matches; null if none.
     */
    public static View row(PreferenceFragmentCompat screen, Predicate<Preference> which) {
        idle(0);
        var list    = screen.getListView();
        var adapter = (PreferenceGroupAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (which.test(adapter.getItem(i))) {
                list.scrollToPosition(i);
                idle(0);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    /**
     * A recorded dump of the package started at time, with its page, as the recorder makes one.
     */
    public static GpuDumpFile dump(String packageName, long time) throws Exception {
        var dump = GpuDumpFile.create(GpuDumpFile.fileName(packageName, time));
        Files.writeString(dump.file.toPath(), "#Frame,Timestamp\n1,0.000\n");
        dump.writeHtml();
        Globals.dumpRegistry.addDump(dump);
        return dump;
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
