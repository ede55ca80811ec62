package unnamed;

/**
 * Publishes the id of the signed-in user to App Check.
 */
public interface IdPublisher {
}
