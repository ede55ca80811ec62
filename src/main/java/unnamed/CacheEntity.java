package unnamed;

import com.evrovan.erudirereader.app.Erudire;

import java.util.Date;

/**
 * A row of the local ObjectBox cache standing for a remote Model: updateCache copies a model into
 * the row, convertToModel builds the model back, getCacheDate gives the age used for eviction and
 * canKeep decides whether an old row survives when the cache is cleaned.
 */
public interface CacheEntity<Model extends CacheModel, Cache> {

    Model convertToModel(Cache entity);

    Cache updateCache(Model model);

    Date getCacheDate();

    default boolean canKeep(Cache entity, Erudire erudire, boolean flag) {
        return CacheRetention.$default$canKeep(this, entity, erudire, flag);
    }
}
