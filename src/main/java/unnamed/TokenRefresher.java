package unnamed;

import android.content.Context;

/**
 * Fetches a new App Check token before the current one runs out, while enabled.
 */
public final class TokenRefresher {
    /** Five minutes, in milliseconds: a refresh never comes sooner than this after a token. */
    public static final long MIN_REFRESH_DELAY = 5 * 60 * 1000L;

    public final Context context;
    public final TokenFetchScheduler scheduler;
    /** Set from the app's data-collection default at start; off means no refresh is scheduled. */
    public volatile boolean enabled;

    public TokenRefresher(Context context, AppCheckTokenManager manager) {
        this.context = context;
        this.scheduler = new TokenFetchScheduler(manager);
    }

    /**
     * Schedules the next fetch for when half the token's life has passed (five minutes at the
     * least), if refreshing is enabled.
     */
    public void onTokenReceived(SignInResult token) {
        if (!enabled || !(token instanceof DefaultSignInResult)) {
            return;
        }
        DefaultSignInResult result = (DefaultSignInResult) token;
        long refreshAt = result.receivedAt + result.expiresIn / 2;
        long delay = Math.max(refreshAt - System.currentTimeMillis(), MIN_REFRESH_DELAY);
        scheduler.scheduleFetch(delay);
    }
}
