/*
 * Tracks which app package is the stats target and switches native GPU statistics to that
 * package's uid. Each package switch goes through handlePackage: blocked packages only resume
 * sampling, a locked package ignores switches, and otherwise the old uid is disabled, the new uid
 * is looked up and enabled, and sampling, widgets, sampler and collector are paused or reset.
 * lockPackage forces one switch and then pins the target, and the watcher registered through
 * reflection is what reports switches.
 */
package com.samsung.gpuwatchapp;

import app.core.ForegroundWatcher;
import app.core.Globals;
import logging.Logger;
import reflection.ReflectionHelper;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.app.usage.IUsageStatsWatcher;

import java.util.Objects;

public final class GpuStatProcess {
    public int                uid         = 0;
    public String             packageName = null;
    /**
     * While non-null, handlePackage ignores every package that is not blocked, keeping statistics
     * on this one.
     */
    public String             lockedPackage  = null;
    /**
     * Package whose switch must not retarget statistics; isBlocked clears it once a different
     * package that the native side does not block is checked.
     */
    public String             blockedPackage = null;
    public final UsageStatsManager usageStats;
    public final IUsageStatsWatcher.Stub watcher;

    public GpuStatProcess() {
        usageStats = (UsageStatsManager) Globals.appContext.getSystemService(Context.USAGE_STATS_SERVICE);
        watcher = new ForegroundWatcher(this);
    }

    public static void dispatch(GpuStatProcess proc, String packageName) {
        proc.handlePackage(packageName);
    }

    public long[] getContextIds() {
        return JniGfxGrab.nEnumerateContexts(uid);
    }

    public void lockPackage(String pkgName) {
        // Cleared first so the handlePackage call below is not ignored by an earlier lock; with a
        // null name the lock simply stays cleared.
        lockedPackage = null;

        if (pkgName != null) {
            handlePackage(pkgName);
            JniGfxGrab.nResetStats(uid);
            JniSysInfo.nResetStats(uid, true);
            // Set only after the switch and resets above, which ran while unlocked.
            lockedPackage = pkgName;
        }
    }

    public int getUid() {
        return uid;
    }

    public long getActiveContextId() {
        return JniGfxGrab.nGetActiveContextId(uid);
    }

    public String getPackageName() {
        return packageName;
    }

    public final boolean isBlocked(String packageName) {
        // packageName must be non-null, since equals is called on it.
        if (packageName.equals(blockedPackage)) {
            return true;
        }
        if (JniGfxGrab.nIsPackageNameBlocked(packageName)) {
            return true;
        }
        // A package that is neither the remembered one nor natively blocked drops the remembered
        // block, so the next switch to that package is handled normally.
        blockedPackage = null;
        return false;
    }

    public final void handlePackage(String packageName) {
        if (isBlocked(packageName)) {
            // Blocked packages keep the current target and only resume sampling.
            Globals.controller.resumeSampling();
            return;
        }
        if (lockedPackage != null) {
            return;
        }

        Globals.dvfsController.endSession();
        // The old uid is disabled only when the package really changes and a uid was set, 0
        // meaning none.
        if (!Objects.equals(packageName, this.packageName) && (uid != 0)) {
            JniGfxGrab.nDisableFor(uid);
        }

        this.packageName = packageName;
        try {
            uid = Globals.packageManager.getApplicationInfo(packageName, 0).uid;
        }
        catch (PackageManager.NameNotFoundException e) {
            // An unknown package leaves uid at 0, and that 0 is what nEnableFor receives.
            uid = 0;
            Logger.error(e);
        }
        JniGfxGrab.nEnableFor(uid);

        // Runs only after the new uid is enabled, so every later sample belongs to the new
        // package.
        Globals.controller.pauseSampling();
        Globals.widgets.releaseWidgets();
        Globals.sampler.reset();
        Globals.collector.reset();
    }

    public void setBlockedPackage(String packageName) {
        blockedPackage = packageName;
    }

    /**
     * The watcher calls exist only on the vendor's devices; elsewhere they do nothing.
     */
    public void registerWatcher() {
        ReflectionHelper.invoke(usageStats, ReflectionHelper.findMethod(UsageStatsManager.class,
                "registerUsageStatsWatcher", IUsageStatsWatcher.class), watcher);
    }

    public void unregisterWatcher() {
        // Dropping the lock here means a later registration starts unlocked.
        lockedPackage = null;
        ReflectionHelper.invoke(usageStats, ReflectionHelper.findMethod(UsageStatsManager.class,
                "unregisterUsageStatsWatcher", IUsageStatsWatcher.class), watcher);
    }
}
