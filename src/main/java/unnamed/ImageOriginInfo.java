package unnamed;

/**
 * The progressive-decoding settings that a producer factory hands its decode producers.
 */
public interface ImageOriginInfo {
}
