package app.stats;

/**
 * Collected statistics. pid is reported by getPid(). A null entries array reads as a
 * count of 0.
 */
public final class Snapshot
{
  public int pid = 0;
  public long contextHandle = 0L;
  public FrameEntry[] entries = null;
}
