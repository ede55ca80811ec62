package unnamed;

/**
 * The base of a credential made of required strings, such as {@link RequiredStringPair}.
 */
public abstract class AuthCredential2 {
}
