package unnamed;

import java.security.MessageDigest;

/**
 * A named option with a default value, kept in Options. Its key bytes are computed once and
 * cached here; the updater feeds key and value into a cache-key digest.
 */
public final class Option<T> {

  public interface CacheKeyUpdater<T> {
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }

  public final String key;
  public final T defaultValue;
  public final CacheKeyUpdater<T> updater;
  public volatile byte[] keyBytes;

  private Option(String key, T defaultValue, CacheKeyUpdater<T> updater) {
    this.key = key;
    this.defaultValue = defaultValue;
    this.updater = updater;
  }

  /** An option that only lives in memory: it adds nothing to the cache key. */
  public static <T> Option<T> of(String key, T defaultValue) {
    return new Option<>(key, defaultValue, (keyBytes, value, messageDigest) -> { });
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Option && key.equals(((Option<?>) o).key);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }
}
