package app.desktop;

import android.content.res.Configuration;

import java.lang.reflect.Method;

import reflection.ReflectionHelper;

public class DesktopModeHelper
{
	public static final Class configurationClass = Configuration.class;

	/**
	 * Reads a static member, so no receiver is passed. Any result that is not an Integer,
	 * including a missing member, gives 0.
	 */
	public static int getDesktopModeEnabled()
	{
		// Where this hidden member doesn't exist, `method` will be null.
		Method method = ReflectionHelper.findMethod(configurationClass, "hidden_SEM_DESKTOP_MODE_ENABLED");

		Object value = null;
		if (method != null)
			value = ReflectionHelper.invoke(null, method);

		if (value instanceof Integer)
			return (Integer) value;
		else
			return 0;
	}

	/**
	 * Reads the value from the given configuration; any result that is not an Integer gives -1.
	 */
	public static int getSemDesktopMode(final Configuration configuration)
	{
		// Where this hidden member doesn't exist, `method` will be null.
		Method method = ReflectionHelper.findMethod(configurationClass, "hidden_semDesktopModeEnabled");

		Object value = null;
		if (method != null)
			value = ReflectionHelper.invoke(configuration, method);

		if (value instanceof Integer)
			return (Integer) value;
		else
			return -1;
	}

	/** Without the hidden members, `getSemDesktopMode()` returns -1 and `getDesktopModeEnabled()` returns 0. */
	public static boolean isDesktopMode(final Configuration configuration)
	{
		// With both fallbacks in use this compares -1 with 0, so the answer is false.
		return getSemDesktopMode(configuration) == getDesktopModeEnabled();
	}
}
