package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last App Check token in the app's shared preferences, one store per Firebase app.
 */
public final class TokenStorage {
    public static final AppCheckLogger LOGGER = AppCheckLogger.DEFAULT_LOGGER;

    /** How a stored token was written. */
    public enum TokenType {
        DEFAULT_APP_CHECK_TOKEN,
        UNKNOWN_APP_CHECK_TOKEN
    }

    public final SharedPreferences sharedPreferences;

    public TokenStorage(Context context, String persistenceKey) {
        this.sharedPreferences = context.getSharedPreferences(
                "com.google.firebase.appcheck.store." + persistenceKey, Context.MODE_PRIVATE);
    }

    /** Stores token in place of the one stored before. */
    public void save(SignInResult token) {
        if (token instanceof DefaultSignInResult) {
            sharedPreferences.edit()
                    .putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", ((DefaultSignInResult) token).serialize())
                    .putString("com.google.firebase.appcheck.TOKEN_TYPE", TokenType.DEFAULT_APP_CHECK_TOKEN.name())
                    .apply();
        } else {
            sharedPreferences.edit()
                    .putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", String.valueOf(token))
                    .putString("com.google.firebase.appcheck.TOKEN_TYPE", TokenType.UNKNOWN_APP_CHECK_TOKEN.name())
                    .apply();
        }
    }
}
