package util;

/**
 * Internal consistency checks. A failed check throws AssertionError.
 */
public final class Assert {
    public static void fail() {
        throw new AssertionError();
    }

    /**
     * Fails when the condition holds.
     */
    public static void failIf(boolean condition) {
        if (condition) {
            fail();
        }
    }

    /**
     * Fails unless the condition holds.
     */
    public static void check(boolean condition) {
        failIf(!condition);
    }

    public static void assertFalse(boolean condition) {
        failIf(condition);
    }
}
