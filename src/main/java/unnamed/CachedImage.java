package unnamed;

/**
 * A decoded image as the bitmap memory cache keeps it.
 */
public interface CachedImage {
}
