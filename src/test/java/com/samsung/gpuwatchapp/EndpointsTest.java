package com.samsung.gpuwatchapp;

import static app.core.DataTransferStub.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.LocalSocket;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;


import app.core.Globals;
import app.gos.ipc.GosSystemServiceStub;
import app.gpu.dynamictype.FloatValue;
import app.gpu.dynamictype.LongValue;
import app.settings.screens.FeatureSettingsScreen;
import app.socket.NorteTixClient;
import app.socket.Request;
import app.socket.SocketReader;
import app.socket.SocketWriter;
import app.stats.NorteTixService;
import app.stats.FrameEntry;
import app.stats.Snapshot;

import nortetix.recording.WatchValueEntry;

import com.samsung.android.os.SemDvfsManager;
import com.samsung.gpuwatchapp.ui.ActivityMain;
import com.samsung.gpuwatchapp.ui.prefs.GeneralSettingsPreference;
import com.samsung.gpuwatchapp.utils.system.CpuGpuFrequencyManager$GpuType;
import com.samsung.gpuwatchapp.watchvalues.WatchValue;

import gamesdk.DvfsController;

import overlay.BasePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The service's outside endpoints: the stats binder as another process calls it, the local-socket
 * client's messages and replies, and the feature switch's frequency locks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class EndpointsTest {
    /** The pid of a client in another process. */
    private static final int CLIENT_PID = 4242;
    private static final String TESTER = "com.samsung.gpuwatchtester";
    private static final int TESTER_UID = 10123;
    /** The tester's signing certificate, as the service compares it. */
    private static final String TESTER_CERTIFICATE = "308202c3308201aba003020102020479aa049d300d06092a864886f70d01010b050030123110300e060355040a130753616d73756e67301e170d3230303632333130343231355a170d3231303632333130343231355a30123110300e060355040a130753616d73756e6730820122300d06092a864886f70d01010105000382010f003082010a0282010100b18860df922edb80bf09779137dfa1d9cef58fda51763db7f0dbe0c179e61ccb756af232ce1830868e635c16b66b978d88c86683ce1a6e0af9e17c43aac53cc5bd425784f0bbc911ed8bd322e912688d81781dab59bb14edf2ad8e679f7d9d60d9af1d746318cedd4d367b40f203751a849981afd8513e7bfb838704fee588244ea60f99c09a08e10da2891d3f530d008e08d4b6519911a854af99eace476c77aed5d8bc5c699e01f9b5ac0289e145eb748651a768b45f6bcadbdf391a4f111b445d48f9d1c580dc6527f2708dde90e74262def458c49c28237c43daa0afb2918ccd2c00fce7bfa51b89a5d5d8eb85c7b3898ad3c5f6f3858cc1beae2fcac8dd0203010001a321301f301d0603551d0e04160414afe03abd87dec9c755a8c97f6abe75b69bb14521300d06092a864886f70d01010b05000382010100725e3ef60113e034964e21ffc8a101ee45ada2a14bfdd3d326664d33400a4d2d98bd74517a08c4282a16c1ea05c2116db4bc1949a9c10d304f313ad893bbdef8e102fe3a4d1f6343a55076a58157f0dc37bb9efcc1764eaf1eb7b1b059ccf8dcdd1b10b539f36ca7aa27bab17015d5a986ed7a673136cfd9c4cf02edc8ed740a7287d5ae8cdad5e6a64a99565d8bf1c8185ab88d608260d3d246af771ebf60431678b459ed05ba318c351526a6d8c2e10acf45429601d72685ac4d09a96f54bbd9ed10056f291c2a59aff70564f0e372ee8e787c5355e288f5a783c762a0cb3e6901ffa058561a69e8736059c34157322e1322ee5202666dcca9dd1de45b6ead";

    @Before
    public void newProcess() {
        AppDriver.newProcess();
    }

    // ---- the stats binder ----

    /** The IBinder the running service returns from onBind. */
    private static IBinder bind() {
        return AppDriver.monitoringOn().get().onBind(new Intent());
    }

    /**
     * One call as a client in another process makes it: token, int argument, transact with the
     * method's code, reply read past "no exception". start and stop wait for the main thread, so the
     * call runs on its own thread while the main looper idles.
     */
    private static Parcel call(IBinder binder, int code, int arg) throws Exception {
        var data = Parcel.obtain();
        var reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeInt(arg);
        var failure = new Exception[1];
        var client = new Thread(() -> {
            try {
                binder.transact(code, data, reply, 0);
            }
            catch (Exception e) {
                failure[0] = e;
            }
        });
        client.start();
        while (client.isAlive()) {
            AppDriver.idle(0);
            client.join(5);
        }
        if (failure[0] != null) {
            throw failure[0];
        }
        reply.readException();
        return reply;
    }

    private static Parcel call(IBinder binder, int code) throws Exception {
        return call(binder, code, 0);
    }

    @Test
    public void statsBinderRefusesOtherCallersAndServesTheAuthorizedOne() throws Exception {
        var binder = bind();
        var stats = (NorteTixService) binder;
        // Another app's process calls; it is not the tester.
        var other = new ActivityManager.RunningAppProcessInfo("com.example.game", CLIENT_PID, null);
        shadowOf(Globals.activityManager).setProcesses(List.of(other));
        ShadowBinder.setCallingPid(CLIENT_PID);

        call(binder, TRANSACTION_start);
        assertFalse(Globals.collector.isCollecting());
        call(binder, TRANSACTION_stop);
        assertNull(stats.snapshot);
        assertEquals(0, call(binder, TRANSACTION_getPid).readInt());
        assertEquals(0, call(binder, TRANSACTION_getCount).readInt());
        assertEquals(0L, call(binder, TRANSACTION_getValueAsLong, 0).readLong());
        assertEquals(0, call(binder, TRANSACTION_getVertexCount, 0).readInt());
        assertEquals(0f, call(binder, TRANSACTION_getValueAsFloat, 0).readFloat(), 0f);
        assertNull(call(binder, TRANSACTION_getValueText, 0).readString());

        // The tester is installed under its own uid. Another app's process that takes the
        // tester's process name is refused; the tester's own process is served.
        var tester = new PackageInfo();
        tester.packageName = TESTER;
        tester.applicationInfo = new ApplicationInfo();
        tester.applicationInfo.packageName = TESTER;
        tester.applicationInfo.uid = TESTER_UID;
        tester.signingInfo = new SigningInfo();
        shadowOf(tester.signingInfo).setSignatures(new Signature[] { new Signature(TESTER_CERTIFICATE) });
        shadowOf(Globals.packageManager).installPackage(tester);
        shadowOf(Globals.activityManager).setProcesses(List.of(new ActivityManager.RunningAppProcessInfo(TESTER, CLIENT_PID, null)));
        ShadowBinder.setCallingUid(TESTER_UID + 1);
        call(binder, TRANSACTION_start);
        assertFalse(Globals.collector.isCollecting());
        assertEquals(0, call(binder, TRANSACTION_getCount).readInt());
        ShadowBinder.setCallingUid(TESTER_UID);
        call(binder, TRANSACTION_start);
        assertEquals(CLIENT_PID, stats.authorizedPid);
        assertTrue(Globals.collector.isCollecting());

        call(binder, TRANSACTION_stop);
        var snapshot = stats.snapshot;
        assertNotNull(snapshot);
        assertFalse(Globals.collector.isCollecting());
        int count = call(binder, TRANSACTION_getCount).readInt();
        assertTrue(count > 0);
        assertEquals(snapshot.entries.length, count);
        assertEquals(snapshot.pid, call(binder, TRANSACTION_getPid).readInt());
        assertEquals(snapshot.contextHandle, call(binder, TRANSACTION_getContextHandle).readLong());
        var last = snapshot.entries[count - 1];
        assertTrue(last.timestamp > 0);
        assertEquals(last.timestamp, call(binder, TRANSACTION_getFrameTimestamp, count - 1).readLong());
        assertEquals(Globals.frameRecorder.getValue(0).format(),
                call(binder, TRANSACTION_getValueText, 0).readString());
    }

    private static int indexOf(Class<?> type) {
        var values = Globals.frameRecorder.allValues;
        for (int i = 0; i < values.size(); i++) {
            if (type.isInstance(values.get(i).type)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void eachCodeReadsItsOwnValueAndTheCheckHoldsPerCall() throws Exception {
        var binder = bind();
        var stats = (NorteTixService) binder;
        var entry = new FrameEntry();
        entry.index = 1;
        entry.surfaceWidth = 2;
        entry.surfaceHeight = 3;
        entry.drawcallCount = 4;
        entry.vertexCount = 5;
        entry.primitiveCount = 6;
        entry.allocTextureCount = 7;
        entry.allocFramebufferCount = 8;
        entry.allocProgramCount = 9;
        entry.usedTextureCount = 10;
        entry.usedFramebufferCount = 11;
        entry.usedProgramCount = 12;
        var snapshot = new Snapshot();
        snapshot.pid = 3;
        snapshot.entries = new FrameEntry[] { new FrameEntry(), entry };
        stats.snapshot = snapshot;
        ShadowBinder.setCallingPid(CLIENT_PID);
        stats.authorizedPid = CLIENT_PID;

        assertEquals(3, call(binder, TRANSACTION_getPid).readInt());
        int[] intCodes = {
            TRANSACTION_getFrameId, TRANSACTION_getSurfaceWidth,
            TRANSACTION_getSurfaceHeight, TRANSACTION_getDrawcallCount,
            TRANSACTION_getVertexCount, TRANSACTION_getPrimitiveCount,
            TRANSACTION_getAllocTextureCount, TRANSACTION_getAllocFramebufferCount,
            TRANSACTION_getAllocProgramCount, TRANSACTION_getUsedTextureCount,
            TRANSACTION_getUsedFramebufferCount, TRANSACTION_getUsedProgramCount };
        for (int i = 0; i < intCodes.length; i++) {
            assertEquals(i + 1, call(binder, intCodes[i], 1).readInt());
        }
        // The recorder's values: a long one and a float one.
        int longIndex = indexOf(LongValue.class);
        int floatIndex = indexOf(FloatValue.class);
        assertEquals(Globals.frameRecorder.getValue(longIndex).getLongValue(), call(binder, TRANSACTION_getValueAsLong, longIndex).readLong());
        assertEquals(Globals.frameRecorder.getValue(floatIndex).getFloatValue(), call(binder, TRANSACTION_getValueAsFloat, floatIndex).readFloat(), 0f);

        // A call without the interface token is refused; the framework's codes still answer.
        var data = Parcel.obtain();
        var reply = Parcel.obtain();
        binder.transact(TRANSACTION_getPid, data, reply, 0);
        assertThrows(SecurityException.class, reply::readException);
        assertEquals(DESCRIPTOR, binder.getInterfaceDescriptor());

        // Another pid gets zeros.
        ShadowBinder.setCallingPid(CLIENT_PID + 1);
        assertEquals(0, call(binder, TRANSACTION_getFrameId, 1).readInt());
        // A start that fails the check (here a oneway call, whose pid reads 0) revokes the earlier
        // authorization and starts no session; pid 0 is not served even then.
        ShadowBinder.setCallingPid(0);
        call(binder, TRANSACTION_start);
        assertEquals(0, stats.authorizedPid);
        assertFalse(Globals.collector.isCollecting());
        assertEquals(0, call(binder, TRANSACTION_getCount).readInt());
    }

    // ---- the local-socket client ----

    /**
     * Robolectric cannot open a local socket, so the client gets a reader and a writer over an
     * unconnected one: their threads end at once, as at a disconnect, and the writer's queue keeps
     * the replies that its thread would write to the socket.
     */
    private static NorteTixClient offline() throws Exception {
        var client = Globals.socketClient;
        var socket = new LocalSocket();
        client.socket = socket;
        client.reader = new SocketReader(socket, client::handleMessage, () -> { });
        client.writer = new SocketWriter(socket, () -> { });
        client.reader.join();
        client.writer.join();
        return client;
    }

    /** A message delivered as SocketReader.run does, then the main thread's turn. */
    private static void receive(NorteTixClient client, int code, String data) {
        client.reader.listener.onMessage(code, data);
        AppDriver.idle(0);
    }

    private static Request reply(NorteTixClient client) {
        return client.writer.queue.poll();
    }

    @Test
    public void inHouseClientAnswersLevelChangesAndDumpRequests() throws Exception {
        Globals.settings.setFeatureMode(GeneralSettingsManager$FeatureMode.InHouse);
        AppDriver.monitoringOn();
        AppDriver.gameToFront();
        var client = offline();
        // A frame passes while connected: only what the server selects is read from then on.
        AppDriver.idle(Globals.settings.getUpdateInterval());
        receive(client, 0, "1");
        assertEquals(GeneralSettingsManager$FeatureMode.Dev, Globals.settings.getFeatureMode());
        var answer = reply(client);
        assertEquals(1, answer.code);
        assertNull(answer.data);

        // The server selects a value by name, asks for the dump's header, then stops: the next
        // frame answers with the last frame's row.
        var value = Globals.frameRecorder.getValue(indexOf(FloatValue.class));
        receive(client, 2, name(value));
        assertEquals("#Frame,Timestamp," + name(value), reply(client).data);
        receive(client, 1, "");
        answer = reply(client);
        assertEquals(2, answer.code);
        assertEquals("#Frame,Timestamp," + value.formatWithUnit(WatchValue.OutputMode.LongAndBatcherLong), answer.data);
        receive(client, 3, "");
        AppDriver.idle(Globals.settings.getUpdateInterval());
        answer = reply(client);
        assertEquals(4, answer.code);
        assertTrue(answer.data, answer.data.matches("\\d+,[^,]+,[^,]+"));
    }

    private static String name(WatchValueEntry value) {
        return value.formatWithMode(WatchValue.OutputMode.LongAndBatcherLong);
    }

    @Test
    public void messagesAreFramedParsedAndAnsweredByCode() throws Exception {
        // Framing: int code and length-prefixed UTF-8 string, big-endian; null goes as length 0.
        var out = new ByteArrayOutputStream();
        SocketWriter.writeInt(out, 258);
        SocketWriter.writeString(out, "é,b");
        SocketWriter.writeString(out, null);
        byte[] bytes = out.toByteArray();
        assertEquals(0, bytes[0]);
        assertEquals(2, bytes[3]);
        // A stream that hands out one byte at a time still yields whole messages.
        var in = new ByteArrayInputStream(bytes) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 1));
            }
        };
        assertEquals(258, SocketReader.readInt(in));
        assertEquals("é,b", SocketReader.readString(in));
        assertEquals("", SocketReader.readString(in));
        var error = assertThrows(IOException.class, () -> SocketReader.readInt(in));
        assertEquals("Disconnected", error.getMessage());

        var client = Globals.socketClient;
        // Without a connection a message is dropped.
        client.handleMessage(0, "1");
        AppDriver.idle(0);
        assertEquals(GeneralSettingsManager$FeatureMode.User, Globals.settings.getFeatureMode());

        offline();
        // A selection replaces the previous one; names that match no value are passed over.
        var first = Globals.frameRecorder.getValue(0);
        var second = Globals.frameRecorder.getValue(1);
        receive(client, 2, name(first));
        receive(client, 2, name(second) + ",no such value");
        assertEquals(1, client.selectedValues.size());
        assertSame(second, client.selectedValues.iterator().next());
        assertEquals(3, reply(client).code);
        var answer = reply(client);
        assertEquals(3, answer.code);
        assertTrue(answer.data.endsWith("," + name(second)));
        assertNull(reply(client));
        // An unknown code throws on the reader thread.
        assertThrows(RuntimeException.class, () -> client.handleMessage(9, ""));

        // A request whose connection drops before the main thread takes it up goes unanswered.
        client.handleMessage(1, "");
        client.onWriterClosed();
        AppDriver.idle(0);
        assertNull(client.writer);

        // A new connect while the old reader's close callback still waits for the lock: the
        // callback runs, and connect goes on.
        var connected = new boolean[1];
        var caller = new Thread(() -> {
            synchronized (client.lock) {
                client.reader = new SocketReader(new LocalSocket(), client::handleMessage, client::onReaderClosed);
                client.connect();
            }
            connected[0] = true;
        });
        caller.setDaemon(true);
        caller.start();
        caller.join(5000);
        assertTrue(connected[0]);
        assertFalse(client.isConnected());
    }

    // ---- the feature switch and the frequency locks ----

    private static List<SemDvfsManager> locks(DvfsController dvfs) {
        return List.of(dvfs.cpuMinManager, dvfs.cpuMaxManager, dvfs.gpuMinManager, dvfs.gpuMaxManager);
    }

    /** The general-settings row of the main screen, clicked; the panel it opens. */
    private static FeatureSettingsScreen openGeneralSettings(ActivityMain main) {
        AppDriver.row(main.settingsFragment, p -> p instanceof GeneralSettingsPreference).performClick();
        AppDriver.idle(0);
        return (FeatureSettingsScreen) BasePreference.shown;
    }

    @Test
    public void featureSwitchTakesAndReleasesTheFrequencyLocks() throws Exception {
        Globals.settings.setFeatureMode(GeneralSettingsManager$FeatureMode.Dev);
        var main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        var dvfs = Globals.dvfsController;

        var panel = openGeneralSettings(main);
        assertEquals(View.VISIBLE, panel.featureSwitch.getVisibility());
        assertFalse(panel.featureSwitch.isChecked());
        panel.featureSwitch.performClick();
        panel.doneButton.performClick();
        assertTrue(dvfs.isDvfsAcquired());
        for (var lock : locks(dvfs)) {
            assertTrue(lock.name, lock.held);
        }
        // The board table's frequencies are pinned: min and max alike.
        assertEquals(1800000, dvfs.cpuMaxManager.value);
        assertEquals(585000, dvfs.gpuMinManager.value);

        // While they are held, a target change hands the control back to the game SDK.
        var options = new ArrayList<String>();
        var gos = new GosSystemServiceStub() {
            @Override
            public void setOption(String key, String value) {
                options.add(key + " " + value.replaceAll("\\s", ""));
            }
        };
        shadowOf(AppDriver.app()).setComponentNameAndServiceForBindService(new ComponentName("com.samsung.android.game.gos", "Gos"), gos);
        AppDriver.gameToFront();
        assertEquals(List.of("spa_commands {\"handover_control_to_gamesdk\":\"true\"}"), options);
        assertNull(Globals.gosConnection.service);

        panel = openGeneralSettings(main);
        assertTrue(panel.featureSwitch.isChecked());
        panel.featureSwitch.performClick();
        panel.doneButton.performClick();
        assertFalse(dvfs.isDvfsAcquired());
        for (var lock : locks(dvfs)) {
            assertFalse(lock.name, lock.held);
        }
    }

    @Test
    public void vendorCodesPickTheTypeAndABoardTheTableLacksTakesNoLocks() throws Exception {
        var dvfs = Globals.dvfsController;
        // The stand-in device reports vendor 1 at set-up.
        assertEquals(CpuGpuFrequencyManager$GpuType.Adreno, dvfs.getGpuType());
        assertFalse(dvfs.isNonAdreno());
        dvfs.setVendorType(2);
        assertEquals(CpuGpuFrequencyManager$GpuType.Mali, dvfs.getGpuType());
        assertTrue(dvfs.isNonAdreno());
        dvfs.setVendorType(3);
        assertEquals(CpuGpuFrequencyManager$GpuType.Amd, dvfs.getGpuType());
        dvfs.setVendorType(7);
        assertEquals(CpuGpuFrequencyManager$GpuType.Amd, dvfs.getGpuType());

        // On a board the table lacks, the app still sets up; taking the locks fails there, before
        // any is held.
        android.os.SystemProperties.set("ro.product.board", "no-such-board");
        Globals.init();
        var other = Globals.dvfsController;
        assertThrows(RuntimeException.class, () -> other.setActive(true));
        assertFalse(other.isDvfsAcquired());
        for (var lock : locks(other)) {
            assertFalse(lock.held);
        }
        // Releasing what was never taken does nothing.
        other.setActive(false);
        assertFalse(other.isDvfsAcquired());
    }
}
