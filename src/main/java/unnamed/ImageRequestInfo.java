package unnamed;

/**
 * The decoder that a producer factory hands its decode producers.
 */
public interface ImageRequestInfo {
}
