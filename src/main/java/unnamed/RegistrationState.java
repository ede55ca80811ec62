package unnamed;

/**
 * Where an app installation stands in its registration with the backend.
 */
public final class RegistrationState {
    private RegistrationState() {
    }

    /** The registration status of an installation. */
    public enum Status {
        ATTEMPT_MIGRATION,
        NOT_GENERATED,
        UNREGISTERED,
        REGISTERED,
        REGISTER_ERROR
    }
}
