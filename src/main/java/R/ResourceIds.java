/*
 * Holds one Android resource id as a compile-time int constant.
 */
package R;

public final class ResourceIds
{
  public static final int resourceId = 2131296799;
}
