/*
 * Computes a follow-on result, possibly null, from a finished task. It may throw.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BoltContinuation<TTaskResult, TContinuationResult> {
  @Nullable
  TContinuationResult apply(@NonNull BoltTask<TTaskResult> task2) throws Exception;
}
