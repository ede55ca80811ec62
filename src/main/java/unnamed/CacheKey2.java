package unnamed;

public interface CacheKey2 {

  /**
   * Returns an id for the cache key.
   */
  String getKey();

  /**
   * Keys are compared by value, so equals and hashCode must agree for lookups to match.
   */
  @Override
  boolean equals(Object other);

  @Override
  int hashCode();
}
