package app.core;

import android.os.SystemProperties;

/**
 * The system properties the app reads and writes.
 */
public final class SystemProps {
    /**
     * Set while monitoring runs, so a restarted controller can restore the state.
     */
    public static final String STATUS_PROPERTY = "debug.perfoverlay.running";

    private SystemProps() {
    }

    public static void setStatusEnabled(boolean enabled) {
        SystemProperties.set(STATUS_PROPERTY, enabled ? "1" : "0");
    }

    public static boolean isStatusEnabled() {
        return SystemProperties.getBoolean(STATUS_PROPERTY, false);
    }

    public static String getBoardName() {
        return SystemProperties.get("ro.product.board");
    }

    /**
     * True on a debuggable build of the system.
     */
    public static boolean isDebuggable() {
        return SystemProperties.getBoolean("ro.debuggable", false);
    }
}
