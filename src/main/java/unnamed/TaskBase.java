package unnamed;

/**
 * Base of the task callbacks; each method does nothing unless a subclass overrides it.
 */
public class TaskBase {
    /** Called when cancellation of the task is requested. */
    public void onCancellationRequested() {
    }

    /** Cancels the task. */
    public void cancel() {
    }

    /** Runs the task. */
    public void execute() {
    }
}
