package unnamed;

/**
 * A cache key made of one string; two keys match when their strings are equal.
 */
public class StringCacheKey implements PipelineCacheKey {

  public final String key;

  public StringCacheKey(String key) {
    if (key == null) {
      throw new NullPointerException();
    }
    this.key = key;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    return other instanceof StringCacheKey && key.equals(((StringCacheKey) other).key);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return key;
  }
}
