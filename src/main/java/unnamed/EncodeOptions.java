package unnamed;

/**
 * The options that a {@link StreamSink} encodes with.
 */
public interface EncodeOptions {
}
