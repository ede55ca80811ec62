package unnamed;

/**
 * The builder of the whole image pipeline setup, which an image config's builder belongs to.
 */
public class ImageConfigBuilder {
}
