package unnamed;

import java.security.MessageDigest;

/**
 * A named option with a default value, kept in Options2. Its key bytes are computed once and
 * cached here; the updater feeds key and value into a cache-key digest.
 */
public final class Option2<T> {

  public interface CacheKeyUpdater<T> {
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }

  public final String key;
  public final T defaultValue;
  public final CacheKeyUpdater<T> updater;
  public volatile byte[] keyBytes;

  private Option2(String key, T defaultValue, CacheKeyUpdater<T> updater) {
    this.key = key;
    this.defaultValue = defaultValue;
    this.updater = updater;
  }

  /** An option that only lives in memory: it adds nothing to the cache key. */
  public static <T> Option2<T> of(String key, T defaultValue) {
    return new Option2<>(key, defaultValue, (keyBytes, value, messageDigest) -> { });
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Option2 && key.equals(((Option2<?>) o).key);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }
}
