package unnamed;

/**
 * Runs the callback with a null result when executed.
 */
public class CallbackRunner implements Runnable {

    public final ResultCallback callback;

    public CallbackRunner(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(null);
    }
}
