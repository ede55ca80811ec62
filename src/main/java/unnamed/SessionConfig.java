package unnamed;

/**
 * The session settings fetched for an application: how long, in seconds, the app may be away
 * before its next event starts a new session.
 */
public final class SessionConfig {
    public final long timeoutSeconds;

    public SessionConfig(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }
}
