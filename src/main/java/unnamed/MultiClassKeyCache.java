/*
 * Caches class lists keyed by a triple of data, resource and transcode classes. A lookup takes one
 * reusable key out of an atomic slot, fills it in, queries the map under the map's lock, and then
 * puts the key back. A concurrent lookup that finds the slot empty builds its own key. A miss
 * returns null. Inserts always build a new key, because the shared lookup key is changed on every
 * call.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class MultiClassKeyCache {
  public final AtomicReference<ClassTripleKey> cachedKey = new AtomicReference<>();
  public final CollectionArrayMap<ClassTripleKey, List<Class<?>>> cache = new CollectionArrayMap<>();

  public List<Class<?>> getCachedClasses(
      Class<?> dataClass,
      Class<?> resourceClass,
      Class<?> transcodeClass) {
    // The lookup key object is reused between calls.
    ClassTripleKey key = cachedKey.getAndSet(null);
    if (key == null) {
      key = new ClassTripleKey(dataClass, resourceClass, transcodeClass);
    } else {
      key.dataClass = dataClass;
      key.resourceClass = resourceClass;
      key.transcodeClass = transcodeClass;
    }
    List<Class<?>> cached;
    synchronized (cache) {
      cached = cache.getOrDefault(key, null);
    }
    cachedKey.set(key);
    return cached;
  }

  public void putCachedClasses(
      Class<?> dataClass,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      List<Class<?>> classes) {
    synchronized (cache) {
      cache.put(new ClassTripleKey(dataClass, resourceClass, transcodeClass), classes);
    }
  }
}
