package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An App Check token with the time it was received and how long it lives, in milliseconds.
 */
public final class DefaultSignInResult extends SignInResult {
    public final String token;
    public final long receivedAt;
    public final long expiresIn;

    public DefaultSignInResult(String token, long receivedAt, long expiresIn) {
        this.token = token;
        this.receivedAt = receivedAt;
        this.expiresIn = expiresIn;
    }

    public long getExpireTimeMillis() {
        return receivedAt + expiresIn;
    }

    /** The JSON form that {@link AppCheckToken#deserialize} reads back. */
    public String serialize() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("receivedAt", receivedAt);
            json.put("expiresIn", expiresIn);
        } catch (JSONException e) {
            AppCheckLogger.DEFAULT_LOGGER.logError("Could not serialize token: " + e.getMessage());
            return null;
        }
        return json.toString();
    }
}
