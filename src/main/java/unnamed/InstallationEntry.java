/*
 * Registration record for an installation. Callers read its state through predicates on the
 * registration status and derive a changed entry through toBuilder and build, as
 * withRegistrationError does. newBuilder seeds both times at 0 and the status at
 * ATTEMPT_MIGRATION, so an entry built from it reports needsRegistration and isAttemptMigration as
 * true.
 */
package unnamed;

public abstract class InstallationEntry {
  static {
    // Builds one default entry when the class initializes and discards it.
    newBuilder().build();
  }

  public static Builder newBuilder() {
    AutoPersistedInstallation.Builder builder = new AutoPersistedInstallation.Builder();
    builder.setTokenCreationTime(0L);
    builder.setRegistrationStatus(RegistrationState.Status.ATTEMPT_MIGRATION);
    builder.setExpirationTime(0L);
    return builder;
  }

  public abstract InstallationEntry.Builder toBuilder();

  public boolean isRegisterError() {
    // Each predicate casts this to AutoPersistedInstallation, so any other subclass throws
    // ClassCastException.
    return ((AutoPersistedInstallation)this).registrationStatus == RegistrationState.Status.REGISTER_ERROR;
  }

  public boolean needsRegistration() {
    RegistrationState.Status status = ((AutoPersistedInstallation)this).registrationStatus;
    return status == RegistrationState.Status.NOT_GENERATED || status == RegistrationState.Status.ATTEMPT_MIGRATION;
  }

  public boolean isRegistered() {
    return ((AutoPersistedInstallation)this).registrationStatus == RegistrationState.Status.REGISTERED;
  }

  public boolean isUnregistered() {
    return ((AutoPersistedInstallation)this).registrationStatus == RegistrationState.Status.UNREGISTERED;
  }

  public boolean isAttemptMigration() {
    return ((AutoPersistedInstallation)this).registrationStatus == RegistrationState.Status.ATTEMPT_MIGRATION;
  }

  public InstallationEntry withRegistrationError(String registrationError) {
    InstallationEntry.Builder builder = this.toBuilder();
    ((AutoPersistedInstallation.Builder)builder).registrationError = registrationError;
    builder.setRegistrationStatus(RegistrationState.Status.REGISTER_ERROR);
    return builder.build();
  }

  public abstract static class Builder {
    public abstract Builder setTokenCreationTime(long tokenCreationTime);

    public abstract Builder setExpirationTime(long expirationTime);

    public abstract Builder setRegistrationStatus(RegistrationState.Status status);

    public abstract InstallationEntry build();
  }
}
