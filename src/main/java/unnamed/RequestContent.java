package unnamed;

/**
 * The content of a request that a {@link Converter.Factory} works with.
 */
public interface RequestContent {
}
