/*
 * Application subclass that, on creation, logs the installed version name, applies the manifest
 * theme, publishes the application context through a static field and then initializes the shared
 * globals. Later configuration changes rebase the theme and, when the widget view is not attached
 * to a window, ask the controller to reinitialize.
 */
package com.samsung.gpuwatchapp;

import app.core.Globals;
import logging.Logger;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

public final class App extends Application {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static boolean isContextSet() {
        return context != null;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public final void logVersion() {
        try {
            final var packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            Logger.info("NorteTix version: " + packageInfo.versionName);
        }
        catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getTheme().rebase();

        if (!Globals.widgets.isAttachedToWindow()) {
            Globals.controller.reinitialize();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logVersion();
        setTheme(getApplicationInfo().theme);
        // The static context is set before Globals.init runs, so anything init reaches already
        // sees isContextSet as true.
        setContext(getApplicationContext());
        Globals.init();
    }
}
