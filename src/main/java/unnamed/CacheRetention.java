package unnamed;

import com.evrovan.erudirereader.app.Erudire;

/**
 * The cache's default retention rule, shared by the entities that have no rule of their own.
 */
public class CacheRetention {

    /** An entity without its own rule is not kept: its old rows go when the cache is cleaned. */
    public static boolean $default$canKeep(CacheEntity cacheEntity, Object entity, Erudire erudire, boolean flag) {
        return false;
    }
}
