package unnamed;

/**
 * The content of a response that a {@link Converter.Factory} works with.
 */
public interface ResponseContent {
}
