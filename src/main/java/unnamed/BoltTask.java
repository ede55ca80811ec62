/*
 * A completable task that ends with a result, an error or a cancelled state, and queues
 * continuations until it completes. Only the first of trySetResult, trySetError or trySetCancelled
 * takes effect; each later attempt returns false. Completion, the continuation list and the
 * getters all synchronize on one lock object. Completing runs the queued continuations under that
 * lock and then drops the list. continueWith and call hand work to an Executor and expose the
 * outcome through a TaskSource's task, turning an executor that refuses the work into an
 * ExecutorException error.
 */
package unnamed;

import bolts.ExecutorException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class BoltTask<TResult> {
    /**
     * The immediate executor from TaskExecutors, used by the one-argument continueWith.
     */
    public static final Executor defaultExecutor;
    public Exception error;
    public boolean errorHandled;
    /**
     * Pending continuations, set to null once they have run; continueWith never adds after that,
     * because completed is already true by then.
     */
    public List<BoltContinuation<TResult, Void>> continuations;
    public boolean cancelled;
    public UnobservedErrorNotifier unobservedErrorNotifier;
    public boolean completed;
    public final Object lock = new Object();
    public TResult result;

    /**
     * Shared completed tasks built in the static block and returned by forResult for null, true
     * and false, so those results allocate no new task.
     */
    public static BoltTask<?> nullTask;

    public BoltTask() {
        this.continuations = new ArrayList();
    }

    /**
     * Completes during construction, so no continuation can be waiting yet.
     */
    public BoltTask(TResult tresult) {
        this.continuations = new ArrayList();
        trySetResult(tresult);
    }

    /**
     * Passing true builds an already cancelled task; passing false builds one completed with a
     * null result.
     */
    public BoltTask(boolean cancelled) {
        this.continuations = new ArrayList();
        if (cancelled) {
            trySetCancelled();
        } else {
            trySetResult(null);
        }
    }

    public static <TResult> BoltTask<TResult> forError(Exception error) {
        BoltTask<TResult> task = new BoltTask<>();
        if (task.trySetError(error)) {
            return task;
        }
        throw new IllegalStateException("Cannot set the error on a completed task.");
    }

    /**
     * A non-null error is marked handled here and the unobserved-error notifier is detached.
     * isFaulted goes through this method and has the same effect.
     */
    public Exception getError() {
        Exception error;
        synchronized (lock) {
            if (this.error != null) {
                this.errorHandled = true;
                UnobservedErrorNotifier notifier = this.unobservedErrorNotifier;
                if (notifier != null) {
                    notifier.task = null;
                    this.unobservedErrorNotifier = null;
                }
            }
            error = this.error;
        }
        return error;
    }

    public boolean isCancelled() {
        boolean cancelled;
        synchronized (lock) {
            cancelled = this.cancelled;
        }
        return cancelled;
    }

    public boolean isCompleted() {
        boolean completed;
        synchronized (lock) {
            completed = this.completed;
        }
        return completed;
    }

    public boolean isFaulted() {
        boolean faulted;
        synchronized (lock) {
            faulted = getError() != null;
        }
        return faulted;
    }

    /**
     * Runs each queued continuation in order while holding the lock, which every caller already
     * holds. A checked exception is wrapped in RuntimeException, and any exception ends the loop
     * and propagates to the trySet caller.
     */
    public final void runContinuations() {
        synchronized (lock) {
            for (BoltContinuation<TResult, Void> continuation : this.continuations) {
                try {
                    continuation.apply(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
            this.continuations = null;
        }
    }

    public boolean trySetCancelled() {
        synchronized (lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.cancelled = true;
            // Wakes any thread waiting on the lock before the continuations run.
            this.lock.notifyAll();
            runContinuations();
            return true;
        }
    }

    public TResult getResult() {
        TResult tresult;
        synchronized (lock) {
            tresult = this.result;
        }
        return tresult;
    }

    /**
     * Null and Boolean values get shared instances: forResult(Boolean.TRUE) returns the same
     * trueTask every time. Any other value gets a new completed task.
     */
    public static <TResult> BoltTask<TResult> forResult(TResult tresult) {
        if (tresult == null) {
            return (BoltTask<TResult>) nullTask;
        }
        if (tresult instanceof Boolean) {
            return ((Boolean) tresult).booleanValue() ? (BoltTask<TResult>) trueTask : (BoltTask<TResult>) falseTask;
        }
        BoltTask<TResult> task = new BoltTask<>();
        if (task.trySetResult(tresult)) {
            return task;
        }
        throw new IllegalStateException("Cannot set the result of a completed task.");
    }

    /**
     * The callable runs inside a CallableRunnable on the executor. If execute throws, the returned
     * task fails with that exception wrapped in ExecutorException instead of the caller seeing it.
     */
    public static <TResult> BoltTask<TResult> call(final Callable<TResult> callable, Executor executor) {
        final TaskSource completionSource = new TaskSource();
        try {
            executor.execute(new CallableRunnable(completionSource, callable));
        } catch (Exception e) {
            completionSource.setError(new ExecutorException(e));
        }
        return completionSource.task;
    }

    /**
     * The completed check and the add use the same lock the trySet methods hold while running
     * continuations. A continuation is therefore either queued before completion and run by it, or
     * sees completed and is scheduled directly below; it is never lost or run twice.
     */
    public <TContinuationResult> BoltTask<TContinuationResult> continueWith(final BoltContinuation<TResult, TContinuationResult> continuation, final Executor executor, final CancelToken cancellationToken) {
        final boolean completed;
        final TaskSource completionSource = new TaskSource();
        synchronized (lock) {
            completed = isCompleted();
            if (!completed) {
                this.continuations.add(new BoltContinuation<TResult, Void>() {
                    @Override
                    public Void apply(BoltTask<TResult> task) {
                        BoltTask.runContinuation(completionSource, continuation, task, executor);
                        return null;
                    }
                });
            }
        }
        // Scheduled outside the lock, so an immediate executor runs the continuation without
        // holding this task's lock.
        if (completed) {
            runContinuation(completionSource, continuation, this, executor);
        }
        return completionSource.task;
    }

    public <TContinuationResult> BoltTask<TContinuationResult> continueWith(BoltContinuation<TResult, TContinuationResult> continuation) {
        return continueWith(continuation, defaultExecutor, null);
    }

    /**
     * If the executor refuses the work, the continuation's task fails with ExecutorException
     * rather than the exception reaching whoever completed this task.
     */
    public static void runContinuation(TaskSource completionSource, BoltContinuation continuation, BoltTask task, Executor executor) {
        try {
            executor.execute(new ContinuationRunnable(completionSource, continuation, task));
        } catch (Exception e) {
            completionSource.setError(new ExecutorException(e));
        }
    }

    public boolean trySetResult(TResult tresult) {
        synchronized (lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.result = tresult;
            this.lock.notifyAll();
            runContinuations();
            return true;
        }
    }

    public boolean trySetError(Exception error) {
        synchronized (lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.error = error;
            this.errorHandled = false;
            this.lock.notifyAll();
            runContinuations();
            boolean handled = this.errorHandled;
            return true;
        }
    }

    public static BoltTask<Boolean> trueTask;

    public static BoltTask<Boolean> falseTask;

    static {
        TaskExecutors executors = TaskExecutors.INSTANCE;
        ExecutorService background = executors.background;
        defaultExecutor = executors.immediate;
        Executor mainThread = MainExecutors.INSTANCE.mainThread;
        nullTask = new BoltTask<>(null);
        trueTask = new BoltTask<>(Boolean.valueOf(true));
        falseTask = new BoltTask<>(Boolean.valueOf(false));
        new BoltTask<>(true);
    }
}
