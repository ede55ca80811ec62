package unnamed;

/**
 * The producer side of a BoltTask: completes its task once, with a result, a cancellation or an
 * error; completing it a second time throws.
 */
public class TaskSource<TResult> {
    public final BoltTask<TResult> task = new BoltTask<>();

    public void onResult(TResult result) {
        if (!task.trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public void onCancel() {
        if (!task.trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    public void onFailure(Exception error) {
        setError(error);
    }

    public void setError(Exception error) {
        if (!task.trySetError(error)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }
}
