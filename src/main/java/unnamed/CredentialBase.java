package unnamed;

/**
 * The base of a provider's sign-in credential, such as {@link ProviderCredential}.
 */
public abstract class CredentialBase {
}
