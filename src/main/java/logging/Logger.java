package logging;

import android.util.Log;

/**
 * The app's one log, over android.util.Log under a single tag. exception and logException write
 * the stack trace of the throwable.
 */
public final class Logger {
    public static final String TAG = "PerfOverlay";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void exception(Throwable throwable) {
        Log.e(TAG, "Exception", throwable);
    }

    public static void logException(Throwable throwable) {
        exception(throwable);
    }
}
