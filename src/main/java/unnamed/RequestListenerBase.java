package unnamed;

/**
 * Hears the stages of an image request: its start, messages on the way, and its success or
 * failure. Every stage is ignored unless a listener overrides it.
 */
public abstract class RequestListenerBase {
    public void logStart(TrackedRequest provider, Object hint, String role, boolean actualTimestamps) {
    }

    public void logMessage(String message) {
    }

    public void logSuccess(TrackedRequest provider, String role, boolean actualTimestamps) {
    }

    public void logFailure(TrackedRequest provider, String role, Throwable throwable, boolean actualTimestamps) {
    }
}
