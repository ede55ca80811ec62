package unnamed;

/**
 * A remote model that has a row in the local cache; getEntityIndexUid is the key the cache finds
 * that row by.
 */
public interface CacheModel {

    String getEntityIndexUid();
}
