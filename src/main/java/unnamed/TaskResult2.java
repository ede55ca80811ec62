package unnamed;

/**
 * A task that a {@link TaskHolder} completes with its result.
 */
public class TaskResult2<ResultT> {
    private final Object lock = new Object();
    private boolean complete;
    private ResultT result;

    /** True once the task completed with a result. */
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete;
        }
    }

    /** The result the task completed with, or null while it is still running. */
    public ResultT getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public void setResult(ResultT result) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
        }
    }
}
