/*
 * Holds an InstallationEntry as immutable values: registration status, an optional registration
 * error, and the token's creation and expiration times. Builder collects the values and build
 * makes the entry; toBuilder copies an entry back into a Builder so that a changed copy can be
 * built. registrationStatus is the only required value.
 */
package unnamed;

/**
 * The {@link InstallationEntry} that its builder makes: registration status and error, token
 * creation and expiration times.
 */
public final class AutoPersistedInstallation extends InstallationEntry {
    /**
     * Never null, because build refuses to run without it.
     */
    public final RegistrationState.Status registrationStatus;
    /**
     * The Builder has no setter for the error, so a fresh builder leaves it null unless its public
     * field is set directly.
     */
    public final String registrationError;
    public final long tokenCreationTime;
    public final long expirationTime;

    public AutoPersistedInstallation(RegistrationState.Status registrationStatus, String registrationError,
                                     long tokenCreationTime, long expirationTime) {
        this.registrationStatus = registrationStatus;
        this.registrationError = registrationError;
        this.tokenCreationTime = tokenCreationTime;
        this.expirationTime = expirationTime;
    }

    @Override
    public InstallationEntry.Builder toBuilder() {
        // All four fields are copied, so calling build on the result without any changes gives an
        // entry with the same values.
        Builder builder = new Builder();
        builder.registrationStatus = registrationStatus;
        builder.registrationError = registrationError;
        builder.tokenCreationTime = tokenCreationTime;
        builder.expirationTime = expirationTime;
        return builder;
    }

    /** Builds an {@link AutoPersistedInstallation}. */
    public static final class Builder extends InstallationEntry.Builder {
        public RegistrationState.Status registrationStatus;
        public String registrationError;
        /**
         * The two times stay 0 in a fresh builder until their setters are called.
         */
        public long tokenCreationTime;
        public long expirationTime;

        @Override
        public InstallationEntry.Builder setTokenCreationTime(long tokenCreationTime) {
            this.tokenCreationTime = tokenCreationTime;
            return this;
        }

        @Override
        public InstallationEntry.Builder setExpirationTime(long expirationTime) {
            this.expirationTime = expirationTime;
            return this;
        }

        @Override
        public InstallationEntry.Builder setRegistrationStatus(RegistrationState.Status status) {
            // A null status is rejected here, so the failure points at the setter call rather than
            // at build.
            if (status == null) {
                throw new NullPointerException("Null registrationStatus");
            }
            this.registrationStatus = status;
            return this;
        }

        @Override
        public InstallationEntry build() {
            // Catches builders whose status was never set: new Builder().build() throws.
            if (registrationStatus == null) {
                throw new IllegalStateException("Missing required property: registrationStatus");
            }
            return new AutoPersistedInstallation(registrationStatus, registrationError, tokenCreationTime, expirationTime);
        }
    }
}
