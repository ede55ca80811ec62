package unnamed;

/**
 * Gives the signed-in user's token that storage requests carry; null when no one is signed in.
 */
public interface AuthTokenProvider {
    String getToken();
}
