package unnamed;

/**
 * The stream that a {@link TypeWriter} writes JSON to.
 */
public interface JsonStream {
}
