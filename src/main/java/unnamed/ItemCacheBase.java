package unnamed;

/**
 * Empty abstract subclass of BaseHelper; it adds no members of its own.
 */
public abstract class ItemCacheBase extends BaseHelper {
}
