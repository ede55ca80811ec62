/*
 * Opens one chunk of a pack slice as an InputStream by asking a bound file service for a
 * ParcelFileDescriptor and blocking until that task finishes. Every failure becomes a
 * CodedRuntimeException carrying the session id, whether the descriptor is empty, the task fails
 * or the wait is interrupted.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public final class ChunkFileOpener {
  public final ServiceFuture<IFileService> serviceFuture;

  public ChunkFileOpener(ServiceFuture<IFileService> serviceFuture) {
    this.serviceFuture = serviceFuture;
  }

  public InputStream openChunk(int sessionId, String packName, String sliceId, int chunkNumber) {
    // The future must be a ServiceBinder here, since the service is fetched through it.
    ServiceBinder binder = (ServiceBinder) serviceFuture;
    TaskResult<ParcelFileDescriptor> result = ((IFileService) binder.getService()).openFileDescriptor(
        sessionId, packName, sliceId, chunkNumber);
    try {
      ParcelFileDescriptor fd = TaskAwaiter.awaitResult(result);
      if (fd == null || fd.getFileDescriptor() == null) {
        throw new CodedRuntimeException(
            String.format(
                "Corrupted ParcelFileDescriptor, session %s packName %s sliceId %s, chunkNumber %s",
                sessionId, packName, sliceId, chunkNumber),
            sessionId);
      }

      // The returned stream closes the descriptor when it is itself closed, so the caller owns
      // closing it.
      return new ParcelFileDescriptor.AutoCloseInputStream(fd);
    } catch (ExecutionException e) {
      throw new CodedRuntimeException(
          String.format(
              "Error opening chunk file, session %s packName %s sliceId %s, chunkNumber %s",
              sessionId, packName, sliceId, chunkNumber),
          e,
          sessionId);
    } catch (InterruptedException e) {
      throw new CodedRuntimeException(
          "Extractor was interrupted while waiting for chunk file.", e, sessionId);
    }
  }
}
