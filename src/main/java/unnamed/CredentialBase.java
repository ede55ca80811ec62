package unnamed;

/**
 * The base of a sign-in credential, such as {@link ProviderCredential} or {@link RequiredStringPair}.
 */
public abstract class CredentialBase {
}
