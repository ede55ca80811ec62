/*
 * Keyed cache with a concurrent entry map and a lock-guarded deque that orders keys from most to
 * least recently used.
 */
package unnamed;

import java.util.Deque;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class ConcurrentLruCache {
  public final int maxSize;
  public final ReentrantLock lock;
  public final Map<String, CacheEntry> entries;
  public final Deque<String> recentlyUsedKeys;

  public ConcurrentLruCache(int maxSize) {
    this.maxSize = maxSize;
    this.lock = new ReentrantLock();
    this.entries = new ConcurrentHashMap<>();
    this.recentlyUsedKeys = new LinkedList<>();
  }

  public final void markRecentlyUsed(String key) {
    lock.lock();
    try {
      // Removing and then re-adding under the lock moves the key to the head. LinkedList is not
      // thread-safe, so both steps must stay inside the lock.
      recentlyUsedKeys.removeFirstOccurrence(key);
      recentlyUsedKeys.addFirst(key);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public String toString() {
    return entries.toString();
  }
}
