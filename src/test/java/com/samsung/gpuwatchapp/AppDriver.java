package com.samsung.gpuwatchapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import app.core.Globals;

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
    public static final String GAME = "com.example.game";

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
        Globals.watcherManager.setRunning(true);
        var service = startRequestedService();
        idle(0);
        return service;
    }

    /**
     * An installed app with its own uid.
     */
    public static void install(String packageName, int uid) {
        var info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        info.applicationInfo.name = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /**
     * The app comes to the front: the device's foreground callback reaches the watcher.
     */
    public static void bringToFront(String packageName) throws Exception {
        Globals.gpuStatus.watcher.noteResumeComponent(new ComponentName(packageName, packageName + ".Main"), null);
        idle(0);
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
