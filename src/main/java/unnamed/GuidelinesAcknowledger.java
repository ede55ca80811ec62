package unnamed;

/**
 * A view that opens the content guidelines only until the user has acknowledged them.
 */
public interface GuidelinesAcknowledger {
    boolean isAcknowledged();

    void acknowledge();
}
