/*
 * Calls a Context method found by reflection on the source context, using the given name and the
 * signature (String, int, UserHandle), and returns its result as a Context. Returns null when the
 * lookup yields no method or the result is not a Context.
 */
package context.compat;

import android.content.Context;
import android.os.UserHandle;

import reflection.ReflectionHelper;

import java.lang.reflect.Method;

public class UserContextHelper {

    public static final Class<?> contextClass = Context.class;

    public static Context createPackageContextAsUser(Context source, final String packageName, final int flags, final UserHandle targetUser) {
        final Method method = ReflectionHelper.findMethod(contextClass, "hidden_createPackageContextAsUser",
                String.class, Integer.TYPE, UserHandle.class);

        if (method != null) {
            final Object result = ReflectionHelper.invoke(source, method, packageName, flags, targetUser);
            return result instanceof Context ? (Context)result : null;
        }

        return null;
    }
}
