package app.core;

import android.content.ComponentName;
import android.content.Intent;

import com.samsung.android.app.usage.IUsageStatsWatcher;
import com.samsung.gpuwatchapp.GpuStatProcess;

/**
 * Receives, on a binder thread, the component that came to the front, and hands its package to
 * the GpuStatProcess on the main thread.
 */
public final class ForegroundWatcher extends IUsageStatsWatcher.Stub {
    public final GpuStatProcess process;

    public ForegroundWatcher(GpuStatProcess process) {
        this.process = process;
    }

    @Override
    public void noteResumeComponent(ComponentName resumeComponentName, Intent intent) {
        final String packageName = resumeComponentName.getPackageName();
        Globals.mainHandler.post(() -> GpuStatProcess.dispatch(process, packageName));
    }
}
