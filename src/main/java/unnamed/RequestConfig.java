package unnamed;

/**
 * A storage service instance: the one that objects and their metadata belong to.
 */
public class RequestConfig {
    /** How long a request may be retried, in milliseconds, when no other time is set. */
    public static final long DEFAULT_RETRY_TIME_MILLIS = 120_000L;

    public String name;
    public AppHandle app;
    public LazyProvider<AuthTokenProvider> authProvider;
    public long retryTimeMillis = DEFAULT_RETRY_TIME_MILLIS;

    public RequestConfig() {
    }

    public RequestConfig(String name, AppHandle app, LazyProvider<AuthTokenProvider> authProvider) {
        this.name = name;
        this.app = app;
        this.authProvider = authProvider;
    }

    /** The token source of this instance, or null when it has none. */
    public AuthTokenProvider getAuthProvider() {
        return authProvider != null ? authProvider.get() : null;
    }
}
