package unnamed;

/**
 * A token that App Check got from its backend.
 */
public abstract class SignInResult {
}
