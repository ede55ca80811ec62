/*
 * Three constants naming cache-handling modes, with no fields or methods of their own.
 */
package unnamed;

public enum CacheMode {
   USE_CACHE,
   SKIP_CACHE_LOOKUP,
   IGNORE_CACHE_EXPIRATION;
}
