package unnamed;

/** Cancels the call behind a future (CancellableFuture). */
public interface CancelHandle {
    void cancel();
}
