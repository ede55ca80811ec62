package unnamed;

/**
 * Interface for stack trace filtering.
 */
public interface StackTraceFilter {
    /**
     * Override to filter the stack trace.
     * @param stackTrace The current stack trace.
     * @return The filtered stack trace.
     */
    StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace);
}
