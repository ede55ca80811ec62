package unnamed;

/**
 * Told each time App Check gets a new token.
 */
public interface TokenListener {
    void onAuthResult(AuthOutcome result);
}
