package unnamed;

/**
 * The delegate of a {@link RemoteUserKey}: one remote user, compared and hashed by value.
 */
public interface RemoteUserInfoImpl {
}
