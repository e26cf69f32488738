/*
 * Runs a thread that drains a bounded queue of requests and writes each one to a local socket's
 * output stream. It uses the same framing the reader parses: a big-endian int code, then a
 * length-prefixed UTF-8 string. Other threads add requests through enqueue or requestClose, and
 * put blocks while 32 requests are already waiting. Because the queue is FIFO, requests added
 * before a close request are still written first. A close request or a write failure ends the
 * loop, closes the stream and then runs the finish callback.
 */
package app.socket;

import android.net.LocalSocket;

import util.Assert;
import logging.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public final class SocketWriter
  extends Thread
{
  public final LocalSocket socket;
  /**
   * Fairness true makes blocked producers get their turn in arrival order.
   */
  public final BlockingQueue<Request> queue = new ArrayBlockingQueue<>(32, true);
  public final Runnable onFinished;
  
  public SocketWriter(LocalSocket socket, Runnable onFinished)
  {
    this.socket = socket;
    this.onFinished = onFinished;
    start();
  }
  
  public static void writeInt(OutputStream out, int value)
    throws IOException
  {
    out.write(ByteBuffer.allocate(4).order(NorteTixClient.BIG_ENDIAN).putInt(value).array());
  }
  
  public static void writeString(OutputStream out, String text)
    throws IOException
  {
    if (text != null)
    {
      byte[] bytes = text.getBytes(NorteTixClient.CHARSET_UTF8);
      writeInt(out, bytes.length);
      out.write(bytes);
    }
    else
    {
      // A null payload goes out as length 0, so the reader sees an empty string.
      writeInt(out, 0);
    }
  }
  
  public void requestClose()
  {
    try
    {
      queue.put(new Request(0, null, true));
    }
    catch (InterruptedException e)
    {
      Logger.logException(e);
      Assert.fail();
    }
  }
  
  public void enqueue(int code, String data)
  {
    try
    {
      queue.put(new Request(code, data, false));
    }
    catch (InterruptedException e)
    {
      Logger.logException(e);
      Assert.fail();
    }
  }
  
  public void run()
  {
    try (OutputStream out = socket.getOutputStream())
    {
      for (;;)
      {
        Request request = queue.take();
        if (request.close) {
          break;
        }
        writeInt(out, request.code);
        writeString(out, request.data);
        out.flush();
      }
    }
    catch (IOException|InterruptedException e)
    {
      Logger.logException(e);
    }
    onFinished.run();
  }
}
