package unnamed;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

/**
 * Runs the worker on its context while that context is still alive, then releases the latch.
 */
public class WeakContextTask implements Runnable {

    public final ContextWorker mWorker;
    public final CountDownLatch mSignal;

    public WeakContextTask(ContextWorker worker, CountDownLatch signal) {
        mWorker = worker;
        mSignal = signal;
    }

    @Override
    public void run() {
        final Context context = mWorker.contextReference.get();
        // The context may already be collected; the work is skipped then, but the latch is still
        // released.
        if (context != null) {
            mWorker.execute(context);
        }
        // Releasing the latch always happens, so waiters are never left blocked when the context
        // has gone.
        mSignal.countDown();
    }
}
