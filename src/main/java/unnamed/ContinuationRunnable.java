package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Runs a continuation on a finished task and completes the source with what it returns, a
 * cancellation or the exception it throws.
 */
public final class ContinuationRunnable implements Runnable {
    public final TaskSource completionSource;
    public final BoltContinuation continuation;
    public final BoltTask task;

    public ContinuationRunnable(TaskSource completionSource, BoltContinuation continuation, BoltTask task) {
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            completionSource.onResult(continuation.apply(task));
        } catch (CancellationException e) {
            completionSource.onCancel();
        } catch (Exception e) {
            completionSource.onFailure(e);
        }
    }
}
