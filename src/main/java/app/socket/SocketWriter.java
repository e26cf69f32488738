package app.socket;

import android.net.LocalSocket;

import util.Assert;
import logging.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Writes queued requests to the socket on its own thread, in FIFO order, and calls onFinished when
 * it stops for any reason.
 */
public final class SocketWriter
  extends Thread
{
  public final LocalSocket socket;
  /**
   * Bounded to 32 requests, so put() blocks callers while 32 requests are still unsent. Fair
   * ordering hands the queue to blocked callers in arrival order.
   */
  public final BlockingQueue<Request> queue = new ArrayBlockingQueue(32, true);
  public final Runnable onFinished;
  
  public SocketWriter(LocalSocket paramLocalSocket, Runnable paramRunnable)
  {
    socket = paramLocalSocket;
    onFinished = paramRunnable;
    start();
  }
  
  public static void writeInt(OutputStream paramOutputStream, int paramInt)
    throws IOException
  {
    paramOutputStream.write(ByteBuffer.allocate(4).order(NorteTixClient.BIG_ENDIAN).putInt(paramInt).array());
  }
  
  // A null string is sent as length 0.
  public static void writeString(OutputStream paramOutputStream, String paramString)
    throws IOException
  {
    if (paramString != null)
    {
      byte[] arrayOfByte = paramString.getBytes(NorteTixClient.CHARSET_UTF8);
      writeInt(paramOutputStream, arrayOfByte.length);
      paramOutputStream.write(arrayOfByte);
    }
    else
    {
      writeInt(paramOutputStream, 0);
    }
  }
  
  public void requestClose()
  {
    try
    {
      // Goes behind every earlier request, so those are written before the stream closes.
      queue.put(new Request(0, null, true));
    }
    catch (InterruptedException localInterruptedException)
    {
      Logger.logException(localInterruptedException);
      Assert.fail();
    }
  }
  
  public void enqueue(int paramInt, String paramString)
  {
    try
    {
      queue.put(new Request(paramInt, paramString, false));
    }
    catch (InterruptedException localInterruptedException)
    {
      Logger.logException(localInterruptedException);
      Assert.fail();
    }
  }
  
  public void run()
  {
    try (OutputStream localOutputStream = socket.getOutputStream())
    {
      for (;;)
      {
        Request localRequest = (Request)queue.take();
        // Leaving the loop closes the output stream through try-with-resources.
        if (localRequest.close) {
          break;
        }
        writeInt(localOutputStream, localRequest.code);
        writeString(localOutputStream, localRequest.data);
        // Flushes after every message, so it goes out without waiting for later ones.
        localOutputStream.flush();
      }
    }
    catch (IOException|InterruptedException localIOException)
    {
      Logger.logException(localIOException);
    }
    onFinished.run();
  }
}
