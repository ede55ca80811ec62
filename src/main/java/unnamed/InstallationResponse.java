package unnamed;

/**
 * The answer to an installation registration: whether it went well, and what it returned.
 */
public abstract class InstallationResponse {
    /** Whether the registration went well. */
    public enum ResponseCode {
        OK,
        BAD_CONFIG
    }
}
