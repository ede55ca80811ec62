package unnamed;

/**
 * Follows how the images of the drawables built by a pipeline supplier come to show.
 */
public interface ImageTracker {
}
