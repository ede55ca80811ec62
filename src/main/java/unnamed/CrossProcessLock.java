/*
 * Holds an exclusive lock on a file in the app's files directory so that separate processes can
 * serialize their work. open creates or opens the named file, waits for the lock and wraps channel
 * and lock in a holder, and close releases them again. A null from open means no lock is held, so
 * callers must check for it and call close only on a non-null instance.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/**
 * A cross-process lock.
 */
public class CrossProcessLock {

  public final FileChannel channel;
  public final FileLock lock;

  public CrossProcessLock(FileChannel channel, FileLock lock) {
    this.channel = channel;
    this.lock = lock;
  }

  /** Opens and locks the given file in the app's files directory; returns null on failure. */
  public static CrossProcessLock open(Context context, String lockFileName) {
    FileChannel channel = null;
    FileLock lock = null;
    try {
      File lockFile = new File(context.getFilesDir(), lockFileName);
      channel = new RandomAccessFile(lockFile, "rw").getChannel();
      // Blocks until no other process holds the lock; a second lock on the same file from within
      // this process raises OverlappingFileLockException, which the catch below handles.
      lock = channel.lock();
      return new CrossProcessLock(channel, lock);
    } catch (IOException | OverlappingFileLockException | Error ex) {
      Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", ex);
      // Releases whatever was acquired before the failure, so a failed open leaves no lock or open
      // channel behind.
      if (lock != null) {
        try {
          lock.release();
        } catch (IOException ignored) {
        }
      }
      if (channel != null) {
        try {
          channel.close();
        } catch (IOException ignored) {
        }
      }
      return null;
    }
  }

  /** Releases the lock and closes the underlying channel. */
  public void close() {
    try {
      lock.release();
      channel.close();
    } catch (IOException ex) {
      Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ex);
    }
  }
}
