package app.stats;

/**
 * Collected statistics. processCount is reported by getState(). A null entries array reads as a
 * count of 0.
 */
public final class Snapshot
{
  public int processCount = 0;
  public long timestamp = 0L;
  public ProcessEntry[] entries = null;
}
