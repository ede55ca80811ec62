package unnamed;

/**
 * Names of the app's one-off preference markers.
 */
public final class PreferenceKeys {
    private PreferenceKeys() {
    }

    /** Set when the reader has just followed this user; the user's profile reads it once. */
    public static String followKey(String userUid) {
        return userUid + "_followed";
    }
}
