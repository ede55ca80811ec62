/*
 * Passes each task straight to the wrapped executor and adds nothing, so the thread and timing are
 * up to that executor.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the executor it wraps.
 */
public final class ExecutorWrapper implements Executor {
    public final Executor delegate;

    public ExecutorWrapper(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
