package unnamed;

/**
 * Publishes the user id it was given.
 */
public class DefaultIdPublisher implements IdPublisher {
    public final String userId;

    public DefaultIdPublisher(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
