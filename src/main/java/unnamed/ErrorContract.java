package unnamed;

import com.facebook.FacebookException;

/**
 * An error answered by the Graph API: its sub-code and the exception that reports it.
 */
public final class ErrorContract {
    public int subErrorCode;
    public FacebookException exception;

    /** How the app can recover from an error. */
    public enum ErrorCategory {
        /** Nothing to do but report it. */
        OTHER,
        /** Trying again later may succeed. */
        TRANSIENT,
        /** Signing in again recovers from it. */
        LOGIN_RECOVERABLE
    }
}
