/*
 * Executor that runs tasks one at a time on the calling thread. The first task runs at once. Tasks
 * submitted while it runs, for example from inside it, are queued and run in FIFO order by that
 * same outer call once it finishes. A thrown task is logged and the remaining tasks still run.
 * isExecuting and queue are plain fields without locking.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SerialExecutor implements Executor {

    public ArrayDeque<Runnable> queue;
    public boolean isExecuting;
    public static final Logger logger =
            Logger.getLogger(SerialExecutor.class.getName());

    /**
     * Loops until poll returns null, so tasks added during the drain also run before it returns.
     */
    public final void drainQueue() {
        while (true) {
            Runnable runnable = queue.poll();
            if (runnable == null) {
                return;
            }
            try {
                runnable.run();
            } catch (Throwable exc) {
                logger.log(Level.SEVERE, "Exception while executing runnable " + runnable, exc);
            }
        }
    }

    @Override
    public void execute(Runnable runnable) {
        Preconditions.checkNotNull((Object) runnable, (Object) "'task' must not be null.");

        // A nested submit is queued instead of run, so tasks never run inside one another.
        if (this.isExecuting) {
            if (queue == null) {
                // The queue is created lazily with capacity 4, the first time a nested submit
                // occurs.
                queue = new ArrayDeque<>(4);
            }
            queue.add(runnable);
        } else {
            this.isExecuting = true;

            try {
                runnable.run();
            } catch (Throwable exc) {
                logger.log(Level.SEVERE, "Exception while executing runnable " + runnable, exc);
            } finally {
                if (queue != null) {
                    // If additional Runnables were submitted to the queue, run them now.
                    drainQueue();
                }
                // The flag is cleared only after the queue is empty. Until then every new submit
                // is queued and picked up by this drain.
                this.isExecuting = false;
            }
        }

    }
}
