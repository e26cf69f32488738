/*
 * Holds one Android resource id as a compile-time int constant.
 */
package app.res2;

public final class ResourceIdsB
{
  public static final int resourceId = 2131296801;
}
