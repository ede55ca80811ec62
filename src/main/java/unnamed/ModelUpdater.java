package unnamed;

/**
 * Changes a cached entity from the model it caches; ModelCache puts the returned entity back.
 */
public interface ModelUpdater<Cache extends CacheEntity, Model extends CacheModel> {

    Cache updateValue(Cache cache, Model model);
}
