package ui;

import android.widget.Toast;

import app.core.Globals;

/**
 * Short messages shown over whatever is on screen, the overlay panels included.
 */
public final class ViewUtils
{
	private ViewUtils()
	{
	}

	/** Shows an item's name and its description. */
	public static void showHint(CharSequence title, CharSequence descr)
	{
		Toast.makeText(Globals.appContext, title + "\n\n" + descr, Toast.LENGTH_LONG).show();
	}

	public static void showToast(int msgRes)
	{
		Toast.makeText(Globals.appContext, msgRes, Toast.LENGTH_SHORT).show();
	}
}
