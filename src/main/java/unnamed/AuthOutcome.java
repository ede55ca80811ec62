package unnamed;

import com.google.firebase.FirebaseException;

/**
 * The outcome of a token request: the token, and the error when the request failed.
 */
public final class AuthOutcome {
    public final String token;
    public final FirebaseException error;

    public AuthOutcome(String token, FirebaseException error) {
        this.token = token;
        this.error = error;
    }
}
