package app.socket;

import app.core.Globals;

import com.samsung.gpuwatchapp.GeneralSettingsManager$FeatureMode;

import nortetix.recording.FrameRecorder;
import nortetix.recording.WatchValueEntry;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Handler;

import util.Assert;
import logging.Logger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Client side of the local socket. The lock guards the changes to socket, reader and writer. Reply
 * codes: 0 on connect, 1 after a level change, 2 for a dump, 3 for a selection header, 4 for the
 * last frame.
 */
public final class NorteTixClient
{
  public static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;
  public static final ByteOrder BIG_ENDIAN = ByteOrder.BIG_ENDIAN;
  
  public final Object lock = new Object();
  public final Set<WatchValueEntry> selectedValues = new HashSet<>(64);
  public volatile boolean stopRequested = false;
  public volatile LocalSocket socket = null;
  public volatile SocketReader reader = null;
  public volatile SocketWriter writer = null;
  
  // Dispatches a request received from the socket to the main thread.
  public final void handleMessage(int code, String data)
  {
    // Blocks while connect() holds the lock, so no message is handled before all three fields are
    // set. A message that arrives while any of them is null is dropped.
    synchronized (lock)
    {
      if ((socket == null) || (reader == null) || (writer == null)) {
        return;
      }
      final Handler handler;
      Runnable runnable;
      // Runs on the reader thread. The work itself is posted to the main thread. An unknown code
      // throws here.
      switch (code)
      {
      case 0: 
        handler = Globals.mainHandler;
        runnable = new Runnable()
        {
          public void run()
          {
            NorteTixClient.this.applyLevel(data);
          }
        };
        break;
      case 1: 
        handler = Globals.mainHandler;
        runnable = new Runnable()
        {
          public void run()
          {
            NorteTixClient.this.sendDump();
          }
        };
        break;
      case 2: 
        handler = Globals.mainHandler;
        runnable = new Runnable()
        {
          public void run()
          {
            NorteTixClient.this.selectValues(data);
          }
        };
        break;
      case 3: 
        // Setting the flag makes stopIfRequested() send the last frame on its later calls.
        stopRequested = true;
        handler = Globals.mainHandler;
        runnable = new Runnable()
        {
          public void run()
          {
            NorteTixClient.startGathering();
          }
        };
        break;
      default: 
        throw new RuntimeException("Unknown requestCode: " + code + "  requestData: \"" + data + '"');
      }
      handler.post(runnable);
    }
  }
  
  public void connect()
  {
    synchronized (lock)
    {
      if (socket == null) {
        try
        {
          // Waits for the previous reader and writer to close. Their close callbacks take the lock,
          // so the wait gives it up; each callback clears its field.
          while (reader != null) lock.wait();
          while (writer != null) lock.wait();
          socket = new LocalSocket();
          // Uses the default namespace of LocalSocketAddress, which is the abstract namespace.
          socket.connect(new LocalSocketAddress("gpuwatchapp"));
          reader = new SocketReader(socket, new MessageListener()
          {
            public void onMessage(int code, String data)
            {
              NorteTixClient.this.handleMessage(code, data);
            }
          }, new Runnable()
          {
            public void run()
            {
              NorteTixClient.this.onReaderClosed();
            }
          });
          writer = new SocketWriter(socket, new Runnable()
          {
            public void run()
            {
              NorteTixClient.this.onWriterClosed();
            }
          });
          // A null string is sent as length 0.
          writer.enqueue(0, null);
        }
        catch (IOException|InterruptedException e)
        {
          Logger.logException(e);
          // A socket that did not connect is closed and dropped, so isConnected() stays false and a
          // later call tries again.
          disconnect();
        }
      }
    }
  }
  
  /**
   * Called with the lock held. Once socket is null, a second call from the other thread's callback
   * does nothing, so the overlay update is posted once per connection.
   */
  public final void disconnect()
  {
    if (socket != null)
    {
      stopRequested = false;
      try
      {
        // Closing makes the other thread's blocked read or write fail, so that thread ends too.
        socket.close();
      }
      catch (IOException e)
      {
        Logger.logException(e);
      }
      socket = null;
      Globals.mainHandler.post(Globals.controller::updateOverlayState);
    }
  }
  
  public final void onReaderClosed()
  {
    synchronized (lock)
    {
      Assert.failIf(reader == null);
      reader = null;
      lock.notifyAll();
      if (writer != null) {
        // Asks the writer to stop when the reader ends first. When the writer ended first, its
        // field is already null.
        writer.requestClose();
      }
      disconnect();
    }
  }
  
  public final void onWriterClosed()
  {
    synchronized (lock)
    {
      Assert.failIf(writer == null);
      writer = null;
      lock.notifyAll();
      disconnect();
    }
  }
  
  public boolean isConnected()
  {
    return socket != null;
  }
  
  public void flagSelectedValues()
  {
    for (WatchValueEntry value : selectedValues)
    {
      value.setFlagged(true);
    }
  }
  
  private void applyLevel(String level)
  {
    // The level is the feature mode's ordinal (0 User, 1 Dev, 2 InHouse), which picks the values
    // the recorder offers. The data must be a decimal integer, or parseInt throws.
    Globals.settings.setFeatureMode(GeneralSettingsManager$FeatureMode.values()[Integer.parseInt(level)]);
    synchronized (lock)
    {
      // The connection may have dropped since the request was posted; then no one gets the reply.
      if (writer != null) writer.enqueue(1, null);
    }
  }
  
  private void selectValues(String names)
  {
    FrameRecorder recorder = Globals.frameRecorder;
    recorder.selectValuesByName(names, selectedValues);
    flagSelectedValues();
    // If the header cannot be written, text stays null and goes out as an empty string.
    String text = null;
    try (StringWriter buffer = new StringWriter())
    {
      recorder.writeHeader(new PrintWriter(buffer), false);
      text = buffer.toString();
    }
    catch (IOException e)
    {
      Logger.logException(e);
    }
    synchronized (lock)
    {
      if (writer != null) writer.enqueue(3, text);
    }
  }
  
  public static void startGathering()
  {
    Globals.widgets.setGathering(true);
  }
  
  private void sendDump()
  {
    String text = null;
    try (StringWriter buffer = new StringWriter())
    {
      // true here, where the selection reply passes false.
      Globals.frameRecorder.writeHeader(new PrintWriter(buffer), true);
      text = buffer.toString();
    }
    catch (IOException e)
    {
      Logger.logException(e);
    }
    synchronized (lock)
    {
      if (writer != null) writer.enqueue(2, text);
    }
  }
  
  /**
   * While a stop is pending, every call queues another last-frame message and returns true.
   * Otherwise it returns whether a socket is open. The flag is cleared only in disconnect().
   */
  public boolean stopIfRequested()
  {
    synchronized (lock)
    {
      if (stopRequested)
      {
        String text = null;
        try (StringWriter buffer = new StringWriter())
        {
          Globals.frameRecorder.writeLastFrame(new PrintWriter(buffer));
          text = buffer.toString();
        }
        catch (IOException e)
        {
          Logger.logException(e);
        }
        writer.enqueue(4, text);
        return true;
      }
      return socket != null;
    }
  }
}
