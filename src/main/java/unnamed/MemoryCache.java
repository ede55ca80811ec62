package unnamed;

import com.bumptech.glide.load.engine.Resource;

/**
 * Resources are stored in an lruCache. Use an object (memory) based lruCache.
 */
public class MemoryCache extends LruCacheBase implements ResourceCache {

  /**
   * The resource removed listener
   */
  public ResourceCache.ResourceRemovedListener listener;

  /**
   * Initialize with memory limit.
   *
   * @param size defines the maximum size of the cache
   */
  public MemoryCache(long size) {
    super(size);
  }

  @Override
  public void onItemEvicted(Object key, Object value) {
    // Called when an entry leaves the cache; the value is handed to the recycler.
    DigestableKey digestableKey = (DigestableKey) key;
    Resource removedValue = (Resource) value;
    // The listener is read once so a concurrent change cannot null it between the check and the
    // call.
    ResourceCache.ResourceRemovedListener copy = listener;

    if (copy != null && removedValue != null) {
      ((CacheEngine) copy).resourceRecycler.recycle(removedValue, true);
    }
  }

  @Override
  public int getSize(Object item) {
    Resource value = (Resource) item;
    // Null values count as size 1, so every entry uses up some of the limit.
    return value == null ? 1 : value.getSize();
  }

  public Resource putEntry(DigestableKey key, Resource value) {
    return (Resource) super.put(key, value);
  }

  public Resource removeEntry(DigestableKey key) {
    return (Resource) super.remove(key);
  }

  /**
   * Trim memory to free up space (according to given level).
   *
   * @param level The memory level. Trim memory if high enough.
   */
  public void trimMemory(int level) {
    // 40, 20 and 15 are the background, UI-hidden and running-critical trim levels
    if (level >= 40) {
      trimToSize(0L);
    } else if (level >= 20 || level == 15) {
      // Half of the maximum size, for example 100 MB becomes 50 MB.
      trimToSize(getMaxSize() / 2L);
    }
  }
}
