package app.ui.geometry;

import android.widget.Toast;

import androidx.annotation.StringRes;

import java.util.HashMap;

import app.core.Globals;

/**
 * Keeps the same toast from being shown again and again in a short time.
 */
final public class ToastThrottle
{
	/**
	 * Keyed by string resource id. Entries are never removed, and a plain HashMap needs all calls
	 * on one thread.
	 */
	public static final HashMap<Integer, Long> lastShownTimes = new HashMap<>(3);

	/** Shows the toast unless the same message was shown within the last three seconds. */
	static public void showToastThrottled(@StringRes int id)
	{
		final int throttleMs = 3000;

		final long now = System.currentTimeMillis();
		final Long old = lastShownTimes.get(id);
		// Inclusive window: a repeat exactly 3000 ms later is still dropped.
		if ( old != null && (now - old) <= throttleMs )
			// Was already triggered short ago.
			return;

		lastShownTimes.put(id, now);
		Toast.makeText(Globals.appContext, id, Toast.LENGTH_LONG).show();
	}
}
