package unnamed;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Reads stored App Check tokens back.
 */
public final class AppCheckToken {
    private AppCheckToken() {
    }

    /** Reads a token stored in the JSON form of {@link DefaultSignInResult#serialize}; null if it can't be read. */
    public static DefaultSignInResult deserialize(String serialized) {
        try {
            JSONObject json = new JSONObject(serialized);
            return new DefaultSignInResult(json.getString("token"), json.getLong("receivedAt"), json.getLong("expiresIn"));
        } catch (JSONException e) {
            AppCheckLogger.DEFAULT_LOGGER.logError("Could not deserialize token: " + e.getMessage());
            return null;
        }
    }

    /**
     * Reads a raw token, a JWT: it lives from its "iat" to its "exp" claim (in seconds); null if
     * its claims can't be read.
     */
    public static DefaultSignInResult fromRaw(String rawToken) {
        String[] parts = rawToken.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            String claims = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                    StandardCharsets.UTF_8);
            JSONObject json = new JSONObject(claims);
            long issuedAt = json.getLong("iat") * 1000L;
            long expiresAt = json.getLong("exp") * 1000L;
            return new DefaultSignInResult(rawToken, issuedAt, expiresAt - issuedAt);
        } catch (JSONException | IllegalArgumentException e) {
            AppCheckLogger.DEFAULT_LOGGER.logError("Could not read raw token: " + e.getMessage());
            return null;
        }
    }
}
