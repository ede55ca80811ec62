/*
 * Adapts a FutureTask to both RunnableFuture and ScheduledFuture, delegating every Future method
 * to it. The work runs on whichever thread calls run, and get blocks until that run finishes or
 * the task is cancelled. The Delayed methods throw UnsupportedOperationException, so instances
 * cannot be asked for a delay or ordered against other delayed tasks.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class HandlerScheduledFuture<V> implements RunnableFuture<V>, ScheduledFuture<V> {

    //<editor-fold desc="Fields">
    public final FutureTask<V> task;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public HandlerScheduledFuture(Handler handler, Callable<V> callable) {
        this.task = new FutureTask<>(callable);
    }

    public HandlerScheduledFuture(Handler handler, Runnable runnable, V result) {
        // get returns result once the runnable finishes normally.
        this.task = new FutureTask<>(runnable, result);
    }
    //</editor-fold>

    //<editor-fold desc="RunnableFuture Methods">
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // With true, a thread already inside run may be interrupted; cancelling before run keeps
        // the work from starting.
        return this.task.cancel(mayInterruptIfRunning);
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return this.task.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.task.get(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        return this.task.isCancelled();
    }

    @Override
    public boolean isDone() {
        return this.task.isDone();
    }
    //</editor-fold>

    //<editor-fold desc="ScheduledFuture Methods">
    @Override
    public void run() {
        // FutureTask runs the work at most once; calls after completion or cancellation do
        // nothing.
        this.task.run();
    }


    @Override
    public long getDelay(TimeUnit unit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int compareTo(Delayed other) {
        throw new UnsupportedOperationException();
    }
    //</editor-fold>
}
