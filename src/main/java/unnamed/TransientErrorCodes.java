package unnamed;

import java.util.HashMap;
import java.util.Set;

/**
 * The Graph API error codes that pass when the request is tried again later: the service being
 * unavailable for a moment, and the call-rate limits of the app, the user and the application. No
 * sub-codes are listed, so every sub-code of these codes counts.
 */
public final class TransientErrorCodes extends HashMap<Integer, Set<Integer>> {
    public TransientErrorCodes() {
        put(2, null);
        put(4, null);
        put(17, null);
        put(341, null);
    }
}
