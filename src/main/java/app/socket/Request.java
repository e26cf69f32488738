/*
 * Holds one queued socket write: a code, a text payload, and a stop flag.
 */
package app.socket;

public final class Request
{
  public final int code;
  public final String data;
  public final boolean close;
  
  public Request(int code, String data, boolean close)
  {
    this.code = code;
    this.data = data;
    this.close = close;
  }
}
