package unnamed;

/**
 * The client that a {@link Converter.Factory} works with.
 */
public interface RestClient {
}
