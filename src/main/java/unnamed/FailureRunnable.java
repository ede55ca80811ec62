/*
 * Runs on the callback executor and hands a failure to the user callback, reporting the wrapping
 * call instead of the delegate that failed.
 */
package unnamed;

public class FailureRunnable implements Runnable {
    public final ExecutorCallback executorCallback;
    public final Throwable throwable;

    public FailureRunnable(ExecutorCallback executorCallback, Throwable throwable) {
        this.executorCallback = executorCallback;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        executorCallback.callback.onFailure(executorCallback.call, throwable);
    }
}
