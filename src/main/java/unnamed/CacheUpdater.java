/*
 * Computes the replacement cache entity from the old one in updateValue.
 */
package unnamed;

public interface CacheUpdater<Cache extends CacheEntity> {

    Cache updateValue(Cache oldCache);
}
