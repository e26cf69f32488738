/*
 * Serves a binder interface that lets one authorized process start and stop statistics collection
 * and then read the per-frame values of the last snapshot. start() re-authorizes the caller, then
 * has the main thread clear the snapshot and begin collecting for the tester package. stop() has
 * the main thread take a new snapshot. Both block the binder thread on a semaphore until the
 * posted task has run. Every getter first checks that the caller's pid is the one last authorized
 * and otherwise returns 0, 0L, 0.0F or null. authorizedPid is guarded by lock, while snapshot is
 * read without it.
 */
package app.stats;

import app.core.DataTransferStub;
import app.core.Globals;

import android.app.ActivityManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import logging.Logger;

import java.util.List;
import java.util.concurrent.Semaphore;

public final class NorteTixService
  extends DataTransferStub
{
  public final Object lock = new Object();
  /**
   * Written only by the two tasks posted to mainHandler and read by binder threads; it stays null
   * from start() until stop().
   */
  public Snapshot snapshot = null;
  /**
   * 0 means no process is authorized; only checkCallerAuthorized with reauthorize true changes it.
   */
  public int authorizedPid = 0;
  
  private void refreshSnapshot(Semaphore done)
  {
    // Runs on the main handler's thread, the same thread that starts collection in clearSnapshot.
    snapshot = Globals.collector.takeSnapshot();
    // Lets the binder thread blocked in stop() pass its second acquire.
    done.release();
  }
  
  private void clearSnapshot(Semaphore done)
  {
    snapshot = null;
    // The old results are dropped first, so getPid and getCount read 0 until the next stop().
    Globals.collector.startCollection("com.samsung.gpuwatchtester");
    done.release();
  }
  
  @Override
  public void start()
  {
    // Only start() passes true, so only this call can change which pid is authorized.
    if (checkCallerAuthorized(true))
    {
      Semaphore done = new Semaphore(1);
      try
      {
        done.acquire();
        Globals.mainHandler.post(new Runnable()
        {
          public void run()
          {
            NorteTixService.this.clearSnapshot(done);
          }
        });
        // The semaphore starts with one permit, which is taken at once, so this second acquire
        // blocks until clearSnapshot releases it; start() returns only after collection has begun.
        done.acquire();
      }
      catch (InterruptedException e)
      {
        // If the wait is interrupted the method returns early, but a task already posted still
        // runs later.
        Logger.logException(e);
      }
    }
  }
  
  @Override
  public void stop()
  {
    if (checkCallerAuthorized(false))
    {
      Semaphore done = new Semaphore(1);
      try
      {
        done.acquire();
        Globals.mainHandler.post(new Runnable()
        {
          public void run()
          {
            NorteTixService.this.refreshSnapshot(done);
          }
        });
        // The release in refreshSnapshot and this acquire also make the new snapshot visible to
        // this thread before stop() returns.
        done.acquire();
      }
      catch (InterruptedException e)
      {
        Logger.logException(e);
      }
    }
  }
  
  @Override
  public int getPid()
  {
    if (checkCallerAuthorized(false))
    {
      // Reads the field once into a local, so a concurrent start() that sets it to null cannot
      // strike between the check and the use.
      Snapshot current = snapshot;
      if (current != null) {
        return current.pid;
      }
    }
    // 0 both when the caller is refused and when there is no snapshot, so callers cannot tell the
    // two apart.
    return 0;
  }
  
  @Override
  public int getCount()
  {
    if (checkCallerAuthorized(false))
    {
      Snapshot current = snapshot;
      if ((current != null) && (current.entries != null)) {
        // Valid indices for the per-frame getters below run from 0 to this count minus 1.
        return current.entries.length;
      }
    }
    return 0;
  }
  
  @Override
  public long getContextHandle()
  {
    if (checkCallerAuthorized(false))
    {
      Snapshot current = snapshot;
      if (current != null) {
        return current.contextHandle;
      }
    }
    return 0L;
  }
  
  @Override
  public long getValueAsLong(int index)
  {
    if (checkCallerAuthorized(false)) {
      // Unlike the per-frame getters, this value comes from the frame recorder, not from snapshot.
      return Globals.frameRecorder.getValue(index).getLongValue();
    }
    return 0L;
  }
  
  @Override
  public long getFrameTimestamp(int index)
  {
    if (checkCallerAuthorized(false)) {
      // There is no null or bounds check, so the caller must have run stop() and must pass an
      // index below getCount(); with 3 entries, index 3 throws ArrayIndexOutOfBoundsException.
      return snapshot.entries[index].timestamp;
    }
    return 0L;
  }
  
  @Override
  public int getFrameId(int index)
  {
    if (checkCallerAuthorized(false)) {
      // Returns the entry's stored index field, not the position passed in.
      return snapshot.entries[index].index;
    }
    return 0;
  }
  
  @Override
  public int getSurfaceWidth(int index)
  {
    if (checkCallerAuthorized(false)) {
      return snapshot.entries[index].surfaceWidth;
    }
    return 0;
  }
  
  @Override
  public int getSurfaceHeight(int index)
  {
    if (checkCallerAuthorized(false)) {
      return snapshot.entries[index].surfaceHeight;
    }
    return 0;
  }
  
  @Override
  public int getDrawcallCount(int index)
  {
    if (checkCallerAuthorized(false)) {
      return snapshot.entries[index].drawcallCount;
    }
    return 0;
  }
  
  @Override
  public int getVertexCount(int index)
  {
    if (checkCallerAuthorized(false)) {
      return snapshot.entries[index].vertexCount;
    }
    return 0;
  }
  
  @Override
  public int getPrimitiveCount(int index)
  {
    if (checkCallerAuthorized(false)) {
      return snapshot.entries[index].primitiveCount;
    }
    return 0;
  }
  
  @Override
  public int getAllocTextureCount(int index)
  {
    if (checkCallerAuthorized(false)) {
      // This and the other count getters copy one field of the same entry unchanged; nothing is
      // computed here.
      return snapshot.entries[index].allocTextureCount;
    }
    return 0;
  }
  
  @Override
  public int getAllocFramebufferCount(int index)
  {
    if (checkCallerAuthorized(false)) {
      return snapshot.entries[index].allocFramebufferCount;
    }
    return 0;
  }
  
  @Override
  public int getAllocProgramCount(int index)
  {
    if (checkCallerAuthorized(false)) {
      return snapshot.entries[index].allocProgramCount;
    }
    return 0;
  }
  
  @Override
  public int getUsedTextureCount(int index)
  {
    if (checkCallerAuthorized(false)) {
      return snapshot.entries[index].usedTextureCount;
    }
    return 0;
  }
  
  @Override
  public int getUsedFramebufferCount(int index)
  {
    if (checkCallerAuthorized(false)) {
      return snapshot.entries[index].usedFramebufferCount;
    }
    return 0;
  }
  
  @Override
  public int getUsedProgramCount(int index)
  {
    if (checkCallerAuthorized(false)) {
      return snapshot.entries[index].usedProgramCount;
    }
    return 0;
  }
  
  @Override
  public float getValueAsFloat(int index)
  {
    if (checkCallerAuthorized(false)) {
      // Like getValueAsLong, this reads the recorder's value at index rather than a snapshot
      // entry.
      return Globals.frameRecorder.getValue(index).getFloatValue();
    }
    return 0.0F;
  }
  
  @Override
  public String getValueText(int index)
  {
    if (checkCallerAuthorized(false)) {
      return Globals.frameRecorder.getValue(index).format();
    }
    // A refused caller gets null here, not an empty string.
    return null;
  }
  
  // When asked to, re-authorizes the calling process only if it is the tester package with the expected signing certificate.
  public final boolean checkCallerAuthorized(boolean reauthorize)
  {
    // Captured before taking the lock. They identify the process making the current binder call and
    // its app.
    int callingPid = Binder.getCallingPid();
    int callingUid = Binder.getCallingUid();
    // authorizedPid is only read and written under lock, so a concurrent start() cannot interleave
    // its reset and set with a check.
    synchronized (lock)
    {
      if (reauthorize)
      {
        // Cleared before the search, so a failed re-check leaves no process authorized, including
        // one that passed before.
        authorizedPid = 0;
        // A null list skips the search, and the caller stays unauthorized.
        List<ActivityManager.RunningAppProcessInfo> processes = Globals.activityManager.getRunningAppProcesses();
        if (processes != null) {
          for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the entry whose pid equals the caller's is examined.
            if (process.pid == callingPid)
            {
              // A process with any other name ends the search with the caller unauthorized.
              if (!"com.samsung.gpuwatchtester".equals(process.processName)) {
                break;
              }
              try
              {
                // The package must run under the calling uid, so another app's process that takes the
                // tester's process name is refused. Then compares the hex form of the first entry in
                // the signing certificate history with the fixed value.
                PackageInfo info = Globals.packageManager.getPackageInfo(process.processName, PackageManager.GET_SIGNING_CERTIFICATES);
                // If either test fails, control reaches the break below and the method returns
                // false, because authorizedPid is still 0.
                if ((info.applicationInfo.uid == callingUid) && "308202c3308201aba003020102020479aa049d300d06092a864886f70d01010b050030123110300e060355040a130753616d73756e67301e170d3230303632333130343231355a170d3231303632333130343231355a30123110300e060355040a130753616d73756e6730820122300d06092a864886f70d01010105000382010f003082010a0282010100b18860df922edb80bf09779137dfa1d9cef58fda51763db7f0dbe0c179e61ccb756af232ce1830868e635c16b66b978d88c86683ce1a6e0af9e17c43aac53cc5bd425784f0bbc911ed8bd322e912688d81781dab59bb14edf2ad8e679f7d9d60d9af1d746318cedd4d367b40f203751a849981afd8513e7bfb838704fee588244ea60f99c09a08e10da2891d3f530d008e08d4b6519911a854af99eace476c77aed5d8bc5c699e01f9b5ac0289e145eb748651a768b45f6bcadbdf391a4f111b445d48f9d1c580dc6527f2708dde90e74262def458c49c28237c43daa0afb2918ccd2c00fce7bfa51b89a5d5d8eb85c7b3898ad3c5f6f3858cc1beae2fcac8dd0203010001a321301f301d0603551d0e04160414afe03abd87dec9c755a8c97f6abe75b69bb14521300d06092a864886f70d01010b05000382010100725e3ef60113e034964e21ffc8a101ee45ada2a14bfdd3d326664d33400a4d2d98bd74517a08c4282a16c1ea05c2116db4bc1949a9c10d304f313ad893bbdef8e102fe3a4d1f6343a55076a58157f0dc37bb9efcc1764eaf1eb7b1b059ccf8dcdd1b10b539f36ca7aa27bab17015d5a986ed7a673136cfd9c4cf02edc8ed740a7287d5ae8cdad5e6a64a99565d8bf1c8185ab88d608260d3d246af771ebf60431678b459ed05ba318c351526a6d8c2e10acf45429601d72685ac4d09a96f54bbd9ed10056f291c2a59aff70564f0e372ee8e787c5355e288f5a783c762a0cb3e6901ffa058561a69e8736059c34157322e1322ee5202666dcca9dd1de45b6ead".equals(info.signingInfo.getSigningCertificateHistory()[0].toCharsString()))
                {
                  // Recording the pid lets later calls from this process pass with reauthorize
                  // false.
                  authorizedPid = callingPid;
                  return true;
                }
              }
              catch (PackageManager.NameNotFoundException e)
              {
                // A package that is not installed under that name counts as a failed check.
                Logger.logException(e);
              }
              // The search stops once the caller's process has been found, whether or not it
              // passed.
              break;
            }
          }
        }
      }
      // 0 means no process is authorized, so a caller whose pid reads as 0 (a oneway call) is not
      // served either.
      return (authorizedPid != 0) && (authorizedPid == callingPid);
    }
  }
}
