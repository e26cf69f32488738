package app.socket;

import android.net.LocalSocket;

import util.Assert;
import logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads messages from the socket on its own thread, starting as soon as it is constructed. Each
 * message is an int code followed by a length-prefixed UTF-8 string.
 */
public final class SocketReader
  extends Thread
{
  public final LocalSocket socket;
  public final MessageListener listener;
  public final Runnable onDisconnect;
  
  public SocketReader(LocalSocket paramLocalSocket, MessageListener paramMessageListener, Runnable paramRunnable)
  {
    socket = paramLocalSocket;
    listener = paramMessageListener;
    onDisconnect = paramRunnable;
    // Starts last, so that run() sees every field already assigned.
    start();
  }
  
  /**
   * Loops because a single read may return fewer bytes than asked for. End of stream before all
   * bytes arrive throws. A length of 0 returns an empty array without reading.
   */
  public static byte[] readFully(InputStream paramInputStream, int paramInt)
    throws IOException
  {
    byte[] arrayOfByte = new byte[paramInt];
    int i = paramInt;
    while (i != 0)
    {
      int j = paramInputStream.read(arrayOfByte, paramInt - i, i);
      if (j != -1)
      {
        i -= j;
        Assert.failIf(i < 0);
      }
      else
      {
        throw new IOException("Disconnected");
      }
    }
    return arrayOfByte;
  }
  
  public static int readInt(InputStream paramInputStream)
    throws IOException
  {
    // Four bytes, most significant first; for example, 00 00 01 02 reads as 258.
    return ByteBuffer.wrap(readFully(paramInputStream, 4)).order(NorteTixClient.BIG_ENDIAN).getInt();
  }
  
  // Strings are sent as an int length followed by the encoded bytes.
  public static String readString(InputStream paramInputStream)
    throws IOException
  {
    return new String(readFully(paramInputStream, readInt(paramInputStream)), NorteTixClient.CHARSET_UTF8);
  }
  
  public void run()
  {
    try (InputStream localInputStream = socket.getInputStream())
    {
      // Leaves this loop only when a read throws, which also happens when the socket is closed.
      for (;;) {
        listener.onMessage(readInt(localInputStream), readString(localInputStream));
      }
    }
    catch (IOException localIOException)
    {
      Logger.logException(localIOException);
      // Runs after logging, so the owner learns of every disconnect that surfaces as an
      // IOException.
      onDisconnect.run();
    }
  }
}
