package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import app.socket.NorteTixClient;

import com.samsung.gpuwatchapp.App;
import com.samsung.gpuwatchapp.GpuStatCollector;
import com.samsung.gpuwatchapp.GpuStatProcess;
import com.samsung.gpuwatchapp.NorteTixController;
import com.samsung.gpuwatchapp.RenderStageManager;
import com.samsung.gpuwatchapp.SettingsManager;
import com.samsung.gpuwatchapp.ui.widgets.managers.WidgetsManagerBase;
import com.samsung.gpuwatchapp.ui.widgets.managers.WidgetsManagerPositionResolver;

import gamesdk.DeviceHealthClient;
import gamesdk.DvfsController;
import gamesdk.GosServiceConnection;

import nortetix.recording.FrameRecorder;

import series.SeriesCache;

/**
 * The process-wide objects of the app. They are created once, by init(), which App.onCreate
 * calls after publishing its context; every field stays null before that.
 */
public final class Globals {
    // Plain Android objects.
    public static Context         appContext;
    public static Resources       resources;
    public static LayoutInflater  inflater;
    /**
     * Posts to the main looper.
     */
    public static Handler         mainHandler;
    public static PackageManager  packageManager;
    public static ActivityManager activityManager;

    // App objects.
    public static SettingsManager    settings;
    public static SeriesCache        seriesCache;
    public static OverlayWindows     overlayWindows;
    public static ActivityHolder     activityHolder;
    public static ServiceNotification notification;
    public static DumpFileRegistry   dumpRegistry;
    public static DeviceHealthClient deviceHealth;
    public static DvfsController     dvfsController;
    /**
     * Hands the frequency control over to the game SDK again when the target changes while the
     * locks are held.
     */
    public static GosServiceConnection gosConnection;
    public static FrameRecorder      frameRecorder;
    public static RenderStageManager renderStageManager;
    public static NorteTixClient     socketClient;
    public static NorteTixController controller;
    public static GpuStatProcess     gpuStatProcess;
    public static GpuStatCollector   collector;
    /**
     * The sampler of the target's memory, temperature and thermal state: the one the collector
     * owns, reset when the target changes and reloaded on a configuration change.
     */
    public static Sampler            sampler;
    public static WidgetsManagerBase widgets;

    private Globals() {
    }

    /**
     * Creates every object, in the order their constructors read each other. It must run on the main
     * thread.
     */
    public static void init() {
        appContext      = App.getContext();
        resources       = appContext.getResources();
        inflater        = LayoutInflater.from(appContext);
        mainHandler     = new Handler(Looper.getMainLooper());
        packageManager  = appContext.getPackageManager();
        activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);

        // Read by constructors below: the metrics take series providers from seriesCache, the
        // widgets take sizes from overlayWindows.
        seriesCache    = new SeriesCache();
        overlayWindows = new OverlayWindows();
        activityHolder = new ActivityHolder();
        notification   = new ServiceNotification();
        dumpRegistry   = new DumpFileRegistry();
        // Only reads its preferences file; load() comes after the recorder and the widgets exist.
        settings       = new SettingsManager();

        // DvfsController keeps the GPU vendor, which sampling reads; the frequencies its locks pin
        // are read when the feature switch takes the locks.
        deviceHealth   = new DeviceHealthClient();
        gosConnection  = new GosServiceConnection();
        dvfsController = new DvfsController();
        dvfsController.setVendorType(settings.readGpuVendor());

        frameRecorder      = new FrameRecorder();
        renderStageManager = new RenderStageManager();
        socketClient       = new NorteTixClient();
        controller         = new NorteTixController();
        gpuStatProcess     = new GpuStatProcess();
        collector          = new GpuStatCollector();
        sampler            = collector.sampler;
        widgets            = new WidgetsManagerPositionResolver();

        // Refreshes the recorder and the widgets with the stored settings.
        settings.load();
        // Builds the templates and loads the stored layout; reads overlayWindows and controller.
        widgets.onStart();
    }
}
