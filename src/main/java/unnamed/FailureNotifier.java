/*
 * Runnable that passes a task result's error to its owner's failure listener, skipping the call
 * when none is set.
 */
package unnamed;

public final class FailureNotifier implements Runnable {
    public final TaskOwner owner;
    public final TaskResult result;

    public FailureNotifier(TaskOwner taskOwner, TaskResult taskResult) {
        this.owner = taskOwner;
        this.result = taskResult;
    }

    @Override
    public final void run() {
        // Holding owner.lock keeps the null check and the call on the same listener.
        synchronized (this.owner.lock) {
            if (this.owner.failureListener != null) {
                this.owner.failureListener.onFailure(this.result.getError());
            }
        }
    }
}
