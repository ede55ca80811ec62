package unnamed;

import java.util.HashMap;
import java.util.Set;

/**
 * The Graph API error codes that signing in again recovers from: an invalid session and an expired
 * or invalid access token, with any sub-code.
 */
public final class LoginRecoverableErrorCodes extends HashMap<Integer, Set<Integer>> {
    public LoginRecoverableErrorCodes() {
        put(102, null);
        put(190, null);
    }
}
