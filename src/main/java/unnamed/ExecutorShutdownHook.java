/*
 * Stops an executor in two stages when this shutdown hook runs: an orderly shutdown that lets
 * queued tasks finish, a wait bounded by the given timeout, then a forced shutdown if the wait
 * runs out or is interrupted. Each stage is logged with the hook's name.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ExecutorShutdownHook extends ShutdownHook {

    private final ExecutorService executor;
    private final long timeout;
    private final TimeUnit timeUnit;
    private final String name;

    public ExecutorShutdownHook(String name, ExecutorService executor, long timeout, TimeUnit timeUnit) {
        super();
        this.name = name;
        this.executor = executor;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void execute() {
        try {
            CrashlyticsLogger.logger.logDebug("Executing shutdown hook for " + name, null);
            executor.shutdown();
            // awaitTermination returns false when the timeout passes with tasks still running;
            // shutdownNow then interrupts running tasks and drops queued ones.
            if (!executor.awaitTermination(timeout, timeUnit)) {
                CrashlyticsLogger.logger.logDebug(name + " did not shut down in the allocated time. Requesting immediate shutdown.", null);
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            CrashlyticsLogger.logger.logDebug(String.format(Locale.US, "Interrupted while waiting for %s to shut down. Requesting immediate shutdown.", name), null);
            executor.shutdownNow();
        }
    }
}
