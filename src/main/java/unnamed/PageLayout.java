package unnamed;

/**
 * The layout of a page of images.
 */
public interface PageLayout {
}
