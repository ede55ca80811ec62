package unnamed;

/**
 * The factory handed to each {@link ModelLoaderFactory} when it builds its loader.
 */
public class MultiModelLoaderFactory {
}
