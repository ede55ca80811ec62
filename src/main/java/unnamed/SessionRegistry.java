package unnamed;

/**
 * Where the JSON path code gets its JSON provider from.
 */
public final class SessionRegistry {
    private SessionRegistry() {
    }

    /** Creates the JSON provider that paths are read with. */
    public interface Factory {
        SessionRequest createRequest();
    }
}
