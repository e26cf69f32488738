/*
 * Runs a thread that reads framed messages from a local socket and passes each one to a listener
 * until the stream fails. Each message is a big-endian int code followed by a string, which is
 * itself a big-endian int length and that many UTF-8 bytes. The constructor starts the thread, so
 * the fields are assigned first.
 */
package app.socket;

import android.net.LocalSocket;

import util.Assert;
import logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SocketReader
  extends Thread
{
  public final LocalSocket socket;
  public final MessageListener listener;
  public final Runnable onDisconnect;
  
  public SocketReader(LocalSocket socket, MessageListener listener, Runnable onDisconnect)
  {
    this.socket = socket;
    this.listener = listener;
    this.onDisconnect = onDisconnect;
    start();
  }
  
  public static byte[] readFully(InputStream in, int length)
    throws IOException
  {
    byte[] bytes = new byte[length];
    int remaining = length;
    while (remaining != 0)
    {
      // Reads into the unfilled tail, because read may return fewer bytes than asked and the loop
      // repeats until all arrive; -1 means the peer closed.
      int count = in.read(bytes, length - remaining, remaining);
      if (count != -1)
      {
        remaining -= count;
        Assert.failIf(remaining < 0);
      }
      else
      {
        throw new IOException("Disconnected");
      }
    }
    return bytes;
  }
  
  public static int readInt(InputStream in)
    throws IOException
  {
    return ByteBuffer.wrap(readFully(in, 4)).order(NorteTixClient.BIG_ENDIAN).getInt();
  }
  
  // Strings are sent as an int length followed by the encoded bytes.
  public static String readString(InputStream in)
    throws IOException
  {
    return new String(readFully(in, readInt(in)), NorteTixClient.CHARSET_UTF8);
  }
  
  public void run()
  {
    try (InputStream in = socket.getInputStream())
    {
      for (;;) {
        listener.onMessage(readInt(in), readString(in));
      }
    }
    catch (IOException e)
    {
      Logger.logException(e);
      // Any read failure, including the peer closing, ends the loop and runs the callback once per
      // reader.
      onDisconnect.run();
    }
  }
}
