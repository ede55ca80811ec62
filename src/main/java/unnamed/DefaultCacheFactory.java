package unnamed;

/**
 * The CacheFactory used when a pool is given none: it records nothing.
 */
public class DefaultCacheFactory implements CacheFactory {
    private static DefaultCacheFactory instance;

    private DefaultCacheFactory() {
    }

    public static synchronized DefaultCacheFactory getInstance() {
        if (instance == null) {
            instance = new DefaultCacheFactory();
        }
        return instance;
    }
}
