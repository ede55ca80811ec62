/*
 * Wraps a task so that any throwable from it is logged at SEVERE with the task's description,
 * passed to ErrorHandling.reportError, and then rethrown inside an AssertionError.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A {@code Runnable} that logs exceptions from the decorated {@code Runnable.run()} method.
 */
public final class LogExceptionRunnable implements Runnable {
    public static final Logger logger = Logger.getLogger(LogExceptionRunnable.class.getName());

    public final Runnable task;

    public LogExceptionRunnable(Runnable task) {
        // A null task is rejected here, so run never calls into a null.
        ObjectHelpers.requireNonNullMessage(task, "task");
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Throwable e) {
            logger.log(Level.SEVERE,
                    StringUtils2.builder("Exception while executing runnable ").append(task).toString(), e);
            ErrorHandling.reportError(e);
            // The caller still sees the failure, now as an AssertionError with the original
            // throwable as its cause.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return StringUtils2.builder("LogExceptionRunnable(").append(task).append(")").toString();
    }
}
