/*
 * Runs a Callable and reports the outcome to a TaskSource: the returned value goes to onResult, a
 * CancellationException to onCancel and any other Exception to onFailure, while Errors propagate
 * out of run.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

public final class CallableRunnable implements Runnable {

    public final TaskSource callback;

    public final Callable callable;

    public CallableRunnable(TaskSource callback, Callable callable) {
        this.callback = callback;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            callback.onResult(callable.call());
        } catch (CancellationException e) {
            callback.onCancel();
        } catch (Exception exception) {
            callback.onFailure(exception);
        }
    }

}
