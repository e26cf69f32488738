/*
 * Robolectric tests that record GPU frame dumps by tapping the record widget's touch window, then
 * check the CSV files through the global dump registry, open them as HTML through the content
 * provider, and replay the foreground notification's actions. Each test starts from a fresh
 * process set up by AppDriver, with the HTML provider registered. Recording needs monitoring on
 * and the game in front, since frames come only from the foreground app. The service controller
 * field is set by startWithRecordWidget or by a direct monitoringOn call, and send needs it set
 * first.
 */
package com.samsung.gpuwatchapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;

import androidx.preference.PreferenceCategory;

import app.core.DumpFileRegistry;
import app.core.Globals;
import app.core.GpuDumpFile;
import app.core.ServiceNotification;
import app.settings.screens.DumpPackageScreen;

import com.samsung.gpuwatchapp.ui.ActivityDumpSelectionOfDumpHistory;
import com.samsung.gpuwatchapp.ui.widgets.WidgetBlinking;

import dialogs.DialogHelper;

import logging.Logger;

import overlay.BasePreference;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Recording dumps from the record widget, opening them through the HTML provider, and the
 * foreground notification's actions.
 */
@RunWith(RobolectricTestRunner.class)
public class DumpingTest {
    private static final String GAME = AppDriver.GAME;

    /**
     * Null until a test starts monitoring and keeps the controller; send passes notification
     * intents to it.
     */
    private ServiceController<Service> service;

    @Before
    public void newProcess() {
        // Runs before the provider is registered, so the provider belongs to the fresh process.
        AppDriver.newProcess();
        // Android creates the manifest's providers as the process starts, before the app runs.
        Robolectric.setupContentProvider(HtmlDumpProvider.class);
    }

    /** Monitoring on, the game in front, the record widget on the overlay. */
    private WidgetBlinking startWithRecordWidget() throws Exception {
        service = AppDriver.monitoringOn();
        AppDriver.gameToFront();
        Globals.widgets.setDumping(true);
        // The cast holds only once setDumping(true) has put a blinking widget on the overlay.
        return (WidgetBlinking) Globals.widgets.blinkingWidget.widget;
    }

    /** A tap (down, up) as the record widget's touch window receives it. */
    private static void tap(WidgetBlinking widget) {
        // Both events share down time t; the up event is stamped 50 ms later at the same point (5,
        // 5), so the pair reads as a tap, not a drag.
        long t = SystemClock.uptimeMillis();
        widget.touchCatcher.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        widget.touchCatcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * Records for the given number of update intervals and returns the dump's lines. The device
     * reports the frames made since its last reading by the real clock: the short sleep gives the
     * first interval several frames.
     */
    private static List<String> record(WidgetBlinking widget, int intervals) throws Exception {
        tap(widget);
        Thread.sleep(100);
        // With update interval U, recording 3 intervals idles 3U of looper time between the start
        // and stop taps.
        AppDriver.idle(intervals * Globals.settings.getUpdateInterval());
        tap(widget);
        // Takes the first dump listed for the game, so the caller must have recorded no other dump
        // for it in this test.
        var dump = Globals.dumpRegistry.getPackageMap().get(GAME).get(0);
        return Files.readAllLines(dump.getFile().toPath());
    }

    private static Intent actionIntent(Notification notification, String action) {
        // Matches each action by the action string of the intent saved in its pending intent; null
        // means the notification offers no such button.
        for (var a : notification.actions) {
            var intent = shadowOf(a.actionIntent).getSavedIntent();
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    private static Notification notification() {
        // Reads the notification posted under id 1 from the shadow notification manager.
        return shadowOf(Globals.notification.manager).getNotification(1);
    }

    /** Failed connections of the socket client, as logged. */
    private static long connectAttempts() {
        // Counts log entries whose exception passed through NorteTixClient.connect, one entry for
        // each logged failed attempt.
        return ShadowLog.getLogsForTag(Logger.TAG).stream()
                .filter(l -> l.throwable != null && Arrays.stream(l.throwable.getStackTrace())
                        .anyMatch(e -> e.getClassName().endsWith("NorteTixClient") && e.getMethodName().equals("connect")))
                .count();
    }

    /** Sends the action's intent to the service as a tap on the notification's button does. */
    private void send(String action) {
        var intent = actionIntent(notification(), action);
        // The action name is the failure message, so a missing button is named in the report.
        assertNotNull(action, intent);
        // Start id 2 is passed with the intent, and idle(0) then runs whatever the command posted
        // to the main looper.
        service.withIntent(intent).startCommand(0, 2);
        AppDriver.idle(0);
    }

    @Test
    public void recordWidgetTapsStartAndStopADump() throws Exception {
        var widget = startWithRecordWidget();

        tap(widget);
        // The tap starts recording at once: no looper turn is needed before the recorder and the
        // blink report it.
        assertTrue(Globals.frameRecorder.isRecording());
        assertTrue(widget.blinkOn);
        Thread.sleep(100);
        AppDriver.idle(2 * Globals.settings.getUpdateInterval());
        tap(widget);
        assertFalse(Globals.frameRecorder.isRecording());
        assertFalse(widget.blinkOn);

        var dumps = Globals.dumpRegistry.getPackageMap().get(GAME);
        assertEquals(1, dumps.size());
        var file = dumps.get(0).getFile();
        // The file must sit directly in the registry's dump folder.
        assertEquals(DumpFileRegistry.dumpDir, file.getParentFile());
        var lines = Files.readAllLines(file.toPath());
        var header = lines.get(0).split(",");
        assertEquals("#Frame", header[0]);
        assertEquals("Timestamp", header[1]);
        // All frames: one row per frame, more than one per interval, the frame ids in a row.
        assertTrue(lines.size() > 3);
        int first = Integer.parseInt(lines.get(1).split(",")[0]);
        for (int i = 1; i < lines.size(); i++) {
            // The -1 limit keeps trailing empty fields, so a row whose last cells are blank still
            // has as many fields as the header.
            var row = lines.get(i).split(",", -1);
            assertEquals(header.length, row.length);
            // Frame ids must be consecutive: if the first row holds 17, row 3 must hold 19.
            assertEquals(first + i - 1, Integer.parseInt(row[0]));
        }
    }

    @Test
    public void dumpOpensAsHtmlPageServedByTheProvider() throws Exception {
        AppDriver.monitoringOn();
        // A prepared dump for the game, time 1000000 ms, with its CSV and HTML files.
        var dump = AppDriver.dump(GAME, 1000000L);

        // The game's screen in the history: a tap on its dump opens it.
        var intent = new Intent(Globals.appContext, ActivityDumpSelectionOfDumpHistory.class)
                .putExtra("app_name", "Game").putExtra("package_name", GAME);
        var activity = Robolectric.buildActivity(ActivityDumpSelectionOfDumpHistory.class, intent).setup().get();
        var screen = (DumpPackageScreen) activity.getSupportFragmentManager().findFragmentById(R.id.preferences_fragment);
        PreferenceCategory category = screen.listCategory;
        assertEquals(1, category.getPreferenceCount());
        // Clicking the single row in the game's list starts a view activity, read back below.
        category.getPreference(0).performClick();

        var view = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        var uri = view.getData();
        assertEquals("content", uri.getScheme());
        var resolver = AppDriver.app().getContentResolver();
        // A null projection returns the display name and size, which must match the HTML file on
        // disk.
        try (var cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            var page = dump.getHtmlFile();
            assertEquals(page.getName(), cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(page.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        String html;
        // Read through the descriptor itself: closing a ParcelFileDescriptor needs java.io opened
        // to Robolectric on Java 17.
        try (var in = new FileInputStream(resolver.openFileDescriptor(uri, "r").getFileDescriptor())) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html.contains("<th>#Frame</th><th>Timestamp</th>"));
        assertTrue(html.contains("<td>"));
        // The viewer that opened it (here this app itself) may not take over as the target.
        AppDriver.idle(0);
        // After idling, the app's own package is the blocked one, so the viewer cannot become the
        // monitored target.
        assertEquals(AppDriver.app().getPackageName(), Globals.gpuStatProcess.blockedPackage);

        // The path climbs out of the HTML folder into the dumps folder; the query and the open
        // call must both refuse it.
        var escaping = uri.buildUpon().encodedPath("/../dumps/" + dump.getFile().getName()).build();
        assertThrows(SecurityException.class, () -> resolver.query(escaping, null, null, null, null));
        assertThrows(SecurityException.class, () -> resolver.openFileDescriptor(escaping, "r"));
    }

    @Test
    public void notificationActionsDoTheirWork() throws Exception {
        // One interval is enough for the show_dump action to have a dump to open.
        record(startWithRecordWidget(), 1);
        var dump = Globals.dumpRegistry.getPackageMap().get(GAME).get(0);

        send("show_dump");
        var view = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent names the HTML page, not the CSV file.
        assertEquals(dump.getHtmlFile().getName(), view.getData().getLastPathSegment());
        var escaping = new File(DumpFileRegistry.dumpDir, "../html/" + dump.getHtmlFile().getName());
        // A forged show_dump intent with a csv_file path that leaves the dump folder makes the
        // command throw instead of opening a page.
        var forged = ServiceNotification.createServiceIntent("show_dump").putExtra("csv_file", escaping.getPath());
        assertThrows(SecurityException.class, () -> service.withIntent(forged).startCommand(0, 3));

        // The game has one context: nothing to choose.
        send("select_context");
        assertEquals(Globals.appContext.getString(R.string.toast_no_context_choice), ShadowToast.getTextOfLatestToast());

        // Connect is offered, and tried, only in in-house mode (Robolectric has no local
        // sockets, so the attempt fails and is logged).
        assertNull(actionIntent(notification(), "socket_connect"));
        service.withIntent(new Intent(AppDriver.app(), Service.class).setAction("socket_connect")).startCommand(0, 3);
        assertEquals(0, connectAttempts());
        Globals.settings.setFeatureMode(GeneralSettingsManager$FeatureMode.InHouse);

        // Each hide toggles the graph, so two sends restore it; lock_widgets toggles overlay
        // visibility the same way.
        send("hide");
        assertFalse(Globals.controller.isGraphVisible());
        send("hide");
        assertTrue(Globals.controller.isGraphVisible());

        send("lock_widgets");
        assertFalse(Globals.controller.isOverlayVisible());
        send("lock_widgets");
        assertTrue(Globals.controller.isOverlayVisible());

        send("socket_connect");
        // Now in in-house mode, the button exists and one failed connect is logged.
        assertEquals(1, connectAttempts());

        send("off");
        // off first shows a confirmation dialog; the service stops only after its done button is
        // clicked.
        assertTrue(BasePreference.shown instanceof DialogHelper);
        assertTrue(Globals.controller.isRunning());
        BasePreference.shown.doneButton.performClick();
        assertFalse(Globals.controller.isRunning());
    }

    @Test
    public void recordingNeedsFramesAndAverageModeWritesOneRowPerInterval() throws Exception {
        service = AppDriver.monitoringOn();
        Globals.widgets.setDumping(true);
        var widget = (WidgetBlinking) Globals.widgets.blinkingWidget.widget;

        // No app in front yet, so no frame data: the tap is refused with a hint.
        tap(widget);
        assertFalse(Globals.frameRecorder.isRecording());
        assertEquals(Globals.appContext.getString(R.string.toast_enable_framecount), ShadowToast.getTextOfLatestToast());
        // A refused tap leaves the registry empty: no file is made.
        assertTrue(Globals.dumpRegistry.getPackageMap().isEmpty());

        Globals.settings.setDumpingMode(GeneralSettingsManager$DumpingMode.UpdateIntervalAverage);
        AppDriver.gameToFront();
        var lines = record(widget, 3);
        // One row per interval, each the last frame of its interval.
        assertEquals(1 + 3, lines.size());
        var header = lines.get(0).split(",");
        // Starting at 0 also requires the first frame id to be positive.
        int previous = 0;
        for (var line : lines.subList(1, lines.size())) {
            var row = line.split(",", -1);
            assertEquals(header.length, row.length);
            assertTrue(Integer.parseInt(row[0]) > previous);
            previous = Integer.parseInt(row[0]);
        }

        // On, off and on again within one blink: the label keeps its state for a whole blink
        // interval, then turns.
        widget = (WidgetBlinking) Globals.widgets.blinkingWidget.widget;
        tap(widget);
        tap(widget);
        tap(widget);
        int shown = widget.blinkLabel.getVisibility();
        // With blink interval B, the visibility is checked every 10 ms until 20 ms before the
        // turn, then the looper idles to 40 ms past it, when the label must have changed.
        long turn = SystemClock.uptimeMillis() + widget.blinkInterval;
        while (SystemClock.uptimeMillis() < turn - 20) {
            assertEquals(shown, widget.blinkLabel.getVisibility());
            AppDriver.idle(10);
        }
        AppDriver.idle(turn + 40 - SystemClock.uptimeMillis());
        assertNotEquals(shown, widget.blinkLabel.getVisibility());
        // The fourth tap stops the recording left on by the three taps above.
        tap(widget);

        // Where the dump folder cannot be made, a tap starts no recording, and later frames write
        // nothing.
        var dumpDir = DumpFileRegistry.dumpDir;
        // Moves the folder away and puts a plain file at its path, so the folder cannot be created
        // again.
        assertTrue(dumpDir.renameTo(new File(dumpDir.getParentFile(), "moved")));
        assertTrue(dumpDir.createNewFile());
        tap(widget);
        assertFalse(Globals.frameRecorder.isRecording());
        assertFalse(widget.blinkOn);
        // Idling two intervals runs later frames, which must complete without writing a dump.
        AppDriver.idle(2 * Globals.settings.getUpdateInterval());
    }

    @Test
    public void dumpFileNamesRoundTripAndOtherFilesAreNoDumps() {
        // Time in milliseconds; the name keeps the millisecond part, as the equal time after
        // parsing shows.
        long time = 1714566600250L;
        var name = GpuDumpFile.fileName("com.my_game", time);
        var dump = GpuDumpFile.parse(new File(name));
        assertEquals("com.my_game", dump.packageName);
        assertEquals(time, dump.time);
        assertEquals(name.replace(".csv", ".html"), dump.getHtmlFile().getName());

        // The stamp is what lies between the package and its underscore and the four-character
        // ".csv".
        var stamp = name.substring("com.my_game_".length(), name.length() - 4);
        // Rejected in turn: an HTML extension, an empty package, a hyphen instead of the
        // underscore, and a stamp that reads as no valid time.
        assertNull(GpuDumpFile.parse(new File("com.my_game_" + stamp + ".html")));
        assertNull(GpuDumpFile.parse(new File("_" + stamp + ".csv")));
        assertNull(GpuDumpFile.parse(new File("com.my_game-" + stamp + ".csv")));
        assertNull(GpuDumpFile.parse(new File("com.my_game_20241301_123000_250.csv")));
    }

    @Test
    public void registryReadsTheFolderAndRemovingAllLeavesOtherFiles() throws Exception {
        var a1 = AppDriver.dump("com.a", 1000000L);
        var a2 = AppDriver.dump("com.a", 2000000L);
        var b  = AppDriver.dump("com.b", 3000000L);
        var notes = new File(DumpFileRegistry.dumpDir, "notes.txt");
        // A non-dump file in the same folder, which removeAll must leave.
        Files.writeString(notes.toPath(), "x");

        // As at the next start of the app: the dumps in the folder, by package, newest first.
        var registry = new DumpFileRegistry();
        assertEquals(List.of("com.a", "com.b"), List.copyOf(registry.getPackageMap().keySet()));
        var aDumps = registry.getPackageMap().get("com.a");
        assertEquals(List.of(a2.time, a1.time), List.of(aDumps.get(0).time, aDumps.get(1).time));

        registry.removeAll();
        assertTrue(registry.getPackageMap().isEmpty());
        for (var dump : List.of(a1, a2, b)) {
            // Both the CSV and the HTML file of every dump are deleted.
            assertFalse(dump.getFile().exists() || dump.getHtmlFile().exists());
        }
        assertTrue(notes.exists());
    }

    @Test
    public void providerAnswersTheAskedColumnsOnly() throws Exception {
        var page = AppDriver.dump(GAME, 1000000L).getHtmlFile();
        var uri = HtmlDumpProvider.toContentUri(page);
        var resolver = AppDriver.app().getContentResolver();
        assertEquals("text/html", resolver.getType(uri));
        // The unknown _data column is dropped, so only the size column comes back.
        try (var size = resolver.query(uri, new String[] {"_data", OpenableColumns.SIZE}, null, null, null)) {
            assertArrayEquals(new String[] {OpenableColumns.SIZE}, size.getColumnNames());
            assertTrue(size.moveToFirst());
            assertEquals(page.length(), size.getLong(0));
        }
        try (var none = resolver.query(uri, new String[] {"_data"}, null, null, null)) {
            // When no asked column is known the cursor has no columns but still one row.
            assertEquals(0, none.getColumnCount());
            assertEquals(1, none.getCount());
        }
        var missing = uri.buildUpon().encodedPath("/gone.html").build();
        // A missing file still gives a row, with its name and size 0.
        try (var gone = resolver.query(missing, null, null, null, null)) {
            assertTrue(gone.moveToFirst());
            assertEquals("gone.html", gone.getString(0));
            assertEquals(0, gone.getLong(1));
        }
        // Only files inside the HTML folder may become content URIs; one in the dump folder
        // throws.
        assertThrows(SecurityException.class, () -> HtmlDumpProvider.toContentUri(new File(DumpFileRegistry.dumpDir, "x.html")));
    }
}
