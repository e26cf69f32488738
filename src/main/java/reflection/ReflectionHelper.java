package reflection;

import java.lang.reflect.Method;

import logging.Logger;

/**
 * Reaches members that only some devices or system builds have. A member that is absent, or a call
 * that fails, gives null instead of an exception.
 */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    /**
     * The public method, declared or inherited; null where the class has none of that name and
     * parameter types.
     */
    public static Method findMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        try {
            return cls.getMethod(name, parameterTypes);
        }
        catch (NoSuchMethodException | SecurityException e) {
            return null;
        }
    }

    /**
     * Calls the method on the receiver (null for a static method); null on any failure, including
     * a null method. A failure inside the call is logged.
     */
    public static Object invoke(Object receiver, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(receiver, args);
        }
        catch (ReflectiveOperationException | IllegalArgumentException e) {
            Logger.error(e);
            return null;
        }
    }
}
