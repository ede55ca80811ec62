package unnamed;

/**
 * The MemoryRegistry used when the pipeline is given none: nothing registered is ever asked to trim.
 */
public class DefaultMemoryRegistry implements MemoryRegistry {
    private static DefaultMemoryRegistry instance;

    private DefaultMemoryRegistry() {
    }

    public static synchronized DefaultMemoryRegistry getInstance() {
        if (instance == null) {
            instance = new DefaultMemoryRegistry();
        }
        return instance;
    }
}
