/*
 * Runs tasks on a delegate executor while at most concurrentRequests of them are in flight there.
 * When no permit is free, or the delegate rejects the task, the task runs synchronously on the
 * calling thread instead.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;

public class SemaphoreExecutor implements Executor {
    public final Semaphore semaphore;
    public final Executor delegate;

    public SemaphoreExecutor(int concurrentRequests, Executor delegate) {
        this.semaphore=new Semaphore(concurrentRequests);
        this.delegate=delegate;
    }

    @Override
    public void execute(Runnable runnable) {
        if (semaphore.tryAcquire()) {
            try {
                delegate.execute(()->{
                    // The permit is released even if run() throws.
                    try {
                        runnable.run();
                    } finally {
                        semaphore.release();
                    }
                });
            } catch (RejectedExecutionException e) {
                // the delegate never ran the task, so give the permit back
                semaphore.release();
                runnable.run();
            }
        }
        else {
            // tryAcquire does not wait, so execute never queues or drops a task, but the caller is
            // blocked for the task's whole run.
            runnable.run();
        }
    }
}
