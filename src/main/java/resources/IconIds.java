/*
 * Holds one resource id, assigned once in the static initializer.
 */
package resources;

public final class IconIds {
    static{
        icon = 2131230741;
    }
    public static final int icon;
}
