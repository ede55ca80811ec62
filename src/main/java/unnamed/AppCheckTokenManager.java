/*
 * Holds an app's token-check state. The constructor null-checks the app handle and both value
 * providers. It builds a TokenStorage keyed by the app's persistence key and a TokenRefresher
 * given this manager, then restores any saved token from the storage's shared preferences into
 * cachedToken. The two getters read their provider on each call and return null when it yields
 * nothing.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class AppCheckTokenManager extends AppCheck {
    public final AppHandle firebaseApp;
    public final ValueProvider<IdPublisher> tokenProvider;
    public final ValueProvider<VersionInfoSource> appCheckProvider;
    public final List<TokenListener> listeners;
    public final TokenStorage storage;
    public final TokenRefresher refresher;
    public TokenSource listener;
    /** The token restored from storage when the manager was made; null if none was stored. */
    public SignInResult cachedToken;

    public AppCheckTokenManager(AppHandle firebaseApp, 
                                ValueProvider<IdPublisher> tokenProvider, 
                                ValueProvider<VersionInfoSource> appCheckProvider) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(tokenProvider);
        Preconditions.checkNotNull(appCheckProvider);
        this.firebaseApp = firebaseApp;
        this.tokenProvider = tokenProvider;
        this.appCheckProvider = appCheckProvider;
        // Starts empty; the constructor adds no listeners and leaves listener null.
        this.listeners = new ArrayList();
        Object logger = TokenStorage.LOGGER;
        // The app handle's checkNotDeleted runs before each read of its context or persistence
        // key, here and again before the refresher is built.
        this.firebaseApp.checkNotDeleted();
        Context storageContext = this.firebaseApp.applicationContext;
        String persistenceKey = this.firebaseApp.getPersistenceKey();
        this.storage = new TokenStorage(storageContext, persistenceKey);
        this.firebaseApp.checkNotDeleted();
        Context refresherContext = this.firebaseApp.applicationContext;
        // The refresher is handed this manager while the constructor is still running, before
        // cachedToken is set.
        this.refresher = new TokenRefresher(refresherContext, this);
        // Restore a previously stored token, if one was saved.
        TokenStorage tokenStorage = this.storage;
        String tokenType = tokenStorage.sharedPreferences.getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
        String storedToken = tokenStorage.sharedPreferences.getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
        // Both keys must be present; if either is missing, nothing is restored and nothing is
        // cleared.
        if (tokenType != null && storedToken != null) {
            try {
                // The saved name is mapped to its enum ordinal: 0 is read with deserialize, 1 with
                // fromRaw, and any other ordinal falls through to the error log below with
                // cachedToken left null.
                int ordinal = TokenStorage.TokenType.valueOf(tokenType).ordinal();
                if (ordinal == 0) {
                    this.cachedToken = AppCheckToken.deserialize(storedToken);
                    return;
                }
                if (ordinal == 1) {
                    this.cachedToken = AppCheckToken.fromRaw(storedToken);
                    return;
                }
            } catch (IllegalArgumentException ex) {
                TokenStorage.LOGGER.logError(StringBuilders.concat("Failed to parse TokenType of stored token  with type [", tokenType, "] with exception: ")
                        .append(ex.getMessage()).toString());
                tokenStorage.sharedPreferences.edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                        .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                return;
            }
            TokenStorage.LOGGER.logError("Reached unreachable section in #retrieveAppCheckToken()");
        }
    }

    public String getAppCheckVersion() {
        // get() is called twice and the value is cast to DefaultVersionInfoSource, so another
        // implementation would throw ClassCastException. The "fire-app-check" version code is
        // returned in decimal; for example, code 3 gives "3".
        return this.appCheckProvider.get() != null ? Integer.toString(((DefaultVersionInfoSource) this.appCheckProvider.get()).getVersionInfo("fire-app-check").code) : null;
    }

    public String getUserId() {
        return this.tokenProvider.get() != null ? ((DefaultIdPublisher) this.tokenProvider.get()).getUserId() : null;
    }
}
