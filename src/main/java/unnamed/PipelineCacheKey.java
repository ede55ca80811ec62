package unnamed;

public interface PipelineCacheKey {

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
