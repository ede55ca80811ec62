/*
 * Runs a loader's initialization on its own thread while holding the loader's monitor. It opens
 * startSignal, calls Loader2.initialize, and then calls onInitialized on the loader's task, which
 * must be a ThreadTask.
 */
package unnamed;

import android.os.ConditionVariable;

public class LoaderThread extends Thread {
    public final Loader2 loader;
    public final ConditionVariable startSignal;

    public LoaderThread(Loader2 loader, String str, ConditionVariable conditionVariable) {
        super(str);
        this.loader = loader;
        this.startSignal = conditionVariable;
    }

    @Override
    public void run() {
        synchronized (this.loader) {
            // Opening the signal first wakes a waiting thread, but code synchronized on the same
            // loader still waits until initialization ends.
            this.startSignal.open();
            Loader2.initialize(this.loader);
            ThreadTask threadTask = ((ThreadTask) this.loader.task);
            threadTask.onInitialized();
        }
    }
}
