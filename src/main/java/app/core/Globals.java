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
 * The process-wide objects of the app. They are created once, by shutdown(), which App.onCreate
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
    public static SettingsManager    appState;
    public static SeriesCache        textCache;
    public static OverlayWindows     sampler;
    public static ActivityHolder     activityHolder;
    public static ServiceNotification counterReader;
    public static DumpFileRegistry   dumpRegistry;
    public static DeviceHealthClient graphInterpolator;
    public static DvfsController     dataTransfer;
    /**
     * Hands the frequency control over to the game SDK again when the target changes while the
     * locks are held.
     */
    public static GosServiceConnection timerHelper;
    public static FrameRecorder      chartRenderer;
    public static RenderStageManager usageWatcher;
    public static NorteTixClient     resolver;
    public static NorteTixController watcherManager;
    public static GpuStatProcess     gpuStatus;
    public static GpuStatCollector   serviceRef;
    /**
     * The sampler of the target's memory, temperature and thermal state: the one the collector
     * owns, reset when the target changes and reloaded on a configuration change.
     */
    public static SamplerThread      sensorStore;
    public static WidgetsManagerBase widgets;

    private Globals() {
    }

    /**
     * Creates every object, in the order their constructors read each other. Despite its name this
     * is the one-time set-up. It must run on the main thread.
     */
    public static void shutdown() {
        appContext      = App.getContext();
        resources       = appContext.getResources();
        inflater        = LayoutInflater.from(appContext);
        mainHandler     = new Handler(Looper.getMainLooper());
        packageManager  = appContext.getPackageManager();
        activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);

        // Read by constructors below: the metrics take series providers from textCache, the
        // widgets take sizes from sampler.
        textCache      = new SeriesCache();
        sampler        = new OverlayWindows();
        activityHolder = new ActivityHolder();
        counterReader  = new ServiceNotification();
        dumpRegistry   = new DumpFileRegistry();
        // Only reads its preferences file; load() comes after the recorder and the widgets exist.
        appState       = new SettingsManager();

        // DvfsController keeps the GPU vendor, which sampling reads; the frequencies its locks pin
        // are read when the feature switch takes the locks.
        graphInterpolator = new DeviceHealthClient();
        timerHelper       = new GosServiceConnection();
        dataTransfer      = new DvfsController();
        dataTransfer.setVendorType(appState.readGpuVendor());

        chartRenderer  = new FrameRecorder();
        usageWatcher   = new RenderStageManager();
        resolver       = new NorteTixClient();
        watcherManager = new NorteTixController();
        gpuStatus      = new GpuStatProcess();
        serviceRef     = new GpuStatCollector();
        sensorStore    = serviceRef.frameAnalyzer;
        widgets        = new WidgetsManagerPositionResolver();

        // Refreshes the recorder and the widgets with the stored settings.
        appState.load();
        // Builds the templates and loads the stored layout; reads sampler and watcherManager.
        widgets.onStart();
    }
}
