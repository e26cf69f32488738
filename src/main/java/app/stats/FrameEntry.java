package app.stats;

/**
 * One frame of a snapshot, copied from the frame's counter snapshot: its id, its timestamp, the
 * surface size, and the nine GL counters.
 */
public final class FrameEntry
{
  /**
   * Frame id.
   */
  public int index = 0;
  /**
   * Frame timestamp in nanoseconds.
   */
  public long timestamp = 0L;
  /**
   * Surface width.
   */
  public int surfaceWidth = 0;
  /**
   * Surface height.
   */
  public int surfaceHeight = 0;
  public int drawcallCount = 0;
  public int vertexCount = 0;
  public int primitiveCount = 0;
  public int allocTextureCount = 0;
  public int allocFramebufferCount = 0;
  public int allocProgramCount = 0;
  public int usedTextureCount = 0;
  public int usedFramebufferCount = 0;
  public int usedProgramCount = 0;
}
