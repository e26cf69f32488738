/*
 * Foreground service whose lifecycle is steered through static flags so start and stop requests
 * made before onCreate are not lost. start launches it unless an instance is alive; stop either
 * remembers the request while a start is pending or stops the live instance. onCreate goes to the
 * foreground, builds the binder and context selector, and stops itself at once if a stop came in
 * meanwhile or the controller is no longer running. onStartCommand dispatches actions carried by
 * incoming intents.
 */
package com.samsung.gpuwatchapp;

import app.core.DumpFileRegistry;
import app.core.Globals;
import app.core.GpuDumpFile;
import dialogs.DialogHelper;
import selector.ContextSelector;
import app.stats.NorteTixService;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;

public final class Service extends android.app.Service {
    public static boolean created      = false;
    /**
     * Set by start and cleared in onCreate, so it marks a start still waiting for onCreate.
     */
    public static boolean started      = false;
    /**
     * Set while a stop is in progress and cleared in onDestroy.
     */
    public static boolean stopping     = false;
    /**
     * A stop asked for while a start was pending; onCreate answers it by stopping itself.
     */
    public static boolean stopPending  = false;
    // True from onCreate until onDestroy
    public static boolean active       = false;

    public BroadcastReceiver receiver       = null;
    public ContextSelector   contextSelector = null;
    public NorteTixService   norteTixService = null;

    public static void dismissSystemDialogs() {
        var intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intent.putExtra("ignore", true);
        Globals.appContext.sendBroadcast(intent);
    }

    public static void stopWatchers() {
        Globals.activityHolder.clear();
        Globals.controller.setRunning(false);
    }

    public static void setActive(boolean value) {
        active = value;
    }

    public static void setCreated(boolean value) {
        created = value;
    }

    public static void setStarted(boolean value) {
        started = value;
    }

    public static void setStopPending(boolean value) {
        stopPending = value;
    }

    public static void setStopping(boolean value) {
        stopping = value;
    }

    public static void start() {
        // created and active change together in this class, so a start goes ahead only while no
        // instance is between onCreate and onDestroy; calling start again before onCreate repeats
        // the request.
        if ((!created || stopping) && !active) {
            setStarted(true);
            Service.setStopping(false);
            Service.setStopPending(false);
            var context = Globals.appContext;
            context.startForegroundService(new Intent(context, Service.class));
        }
    }

    public static void stop() {
        // A start still waiting for onCreate cannot be stopped yet, so the request is remembered
        // for onCreate.
        if (started) {
            setStopPending(true);
        }
        else if (created && active) {
            setStopping(true);
            var context = Globals.appContext;
            context.stopService(new Intent(context, Service.class));
        }
    }

    /**
     * path is used as given, absolute or relative to the working directory, then canonicalized and
     * rejected with SecurityException when it lies outside dumpDir; a failed canonicalization
     * becomes IllegalArgumentException.
     */
    public final File resolveDumpFile(String path) {
        final File baseDir = DumpFileRegistry.dumpDir;
        var        file    = new File(path);

        try {
            file = file.getCanonicalFile();
            if (!file.getAbsolutePath().startsWith(baseDir.getCanonicalPath())) {
                throw new SecurityException();
            }
        }
        catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }

        return file;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return norteTixService;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        var notification = Globals.notification.createNotification();
        // Called first, since a service started through startForegroundService must enter the
        // foreground promptly.
        startForeground(1, notification);

        norteTixService = new NorteTixService();
        contextSelector = new ContextSelector();

        // With started cleared, stop can now stop this instance directly.
        setStarted(false);
        setCreated(true);
        setActive(true);

        // Handles a stop that arrived during startup, or a controller that is no longer running,
        // by stopping right away and marking stopping until onDestroy.
        if (stopPending || !Globals.controller.isRunning()) {
            setStopPending(false);
            setStopping(true);
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        setCreated(false);
        setStopping(false);
        setActive(false);
        Globals.notification.release();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, which is ignored.
        if (intent != null) {
            var action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "show_dump": {
                        // The csv_file extra is confined to dumpDir before parsing; a null parse
                        // result is skipped.
                        var dumpFile = GpuDumpFile.parse(resolveDumpFile(intent.getStringExtra("csv_file")));
                        if (dumpFile != null) {
                            dumpFile.open();
                        }
                        break;
                    }

                    case "select_context":
                        contextSelector.show();
                        if (contextSelector.hasChoice()) {
                            dismissSystemDialogs();
                        }
                        break;

                    case "off":
                        dismissSystemDialogs();
                        // Watchers stop only after the user confirms the quit dialog.
                        new DialogHelper(R.string.dialog_quit, () -> stopWatchers()).show();
                        break;

                    case "hide":
                        dismissSystemDialogs();
                        Globals.controller.toggleGraph();
                        break;

                    case "lock_widgets":
                        dismissSystemDialogs();
                        Globals.controller.toggleOverlay();
                        break;

                    case "socket_connect":
                        Globals.controller.startIfInHouse();
                        break;
                }
            }
        }
        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
}
