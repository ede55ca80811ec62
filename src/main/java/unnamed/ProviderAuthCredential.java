package unnamed;

/**
 * The credential handed to {@link VerificationCallbacks#onVerificationCompleted} once a phone
 * number is verified.
 */
public class ProviderAuthCredential {
}
