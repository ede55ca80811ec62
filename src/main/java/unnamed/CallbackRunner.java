/*
 * Adapts a Callback to Runnable, so running it calls onResult with null.
 */
package unnamed;

public class CallbackRunner implements Runnable {

    public final Callback callback;

    public CallbackRunner(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(null);
    }
}
