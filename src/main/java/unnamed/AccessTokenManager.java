/*
 * Saves a session's JSON form in app-private shared preferences and creates one TokenCache on
 * demand through a nested factory. The constructor takes the application context from
 * AppDependencies, so that context must exist before construction, while the cache is built only
 * on the first getTokenCache call.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenManager {
    public final SharedPreferences prefs;
    public final TokenCacheFactory tokenCacheFactory;
    public TokenCache tokenCache;

    public AccessTokenManager() {
        SharedPreferences sharedPreferences = AppDependencies.getApplicationContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
        TokenCacheFactory tokenCacheFactory = new TokenCacheFactory();
        this.prefs = sharedPreferences;
        this.tokenCacheFactory = tokenCacheFactory;
    }

    public void saveAccessToken(SessionConfig accessToken) {
        ArgumentChecks.checkNotNull(accessToken, "accessToken");
        try {
            // If toJson throws a JSONException nothing is written and any value saved earlier
            // stays in place; apply writes asynchronously.
            JSONObject object = accessToken.toJson();
            this.prefs.edit().putString("com.facebook.AccessTokenManager.CachedAccessToken", object.toString()).apply();
        } catch (JSONException unused) {
        }
    }

    public final boolean isStaticFlagSet() {
        return AppDependencies.staticFlag;
    }

    public final TokenCache getTokenCache() {
        if (this.tokenCache == null) {
            synchronized (this) {
                // Checked again inside the lock so that two threads arriving before creation still
                // end up sharing a single cache.
                if (this.tokenCache == null) {
                    this.tokenCache = this.tokenCacheFactory.createTokenCache();
                }
            }
        }
        return this.tokenCache;
    }

    public static class TokenCacheFactory {
        public TokenCache createTokenCache() {
            return new TokenCache(AppDependencies.getApplicationContext());
        }
    }
}
