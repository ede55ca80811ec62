package unnamed;

/**
 * The registry of JSON value writers that a writer such as {@link DoubleArrayJsonWriter} belongs to.
 */
public interface JsonWriterRegistry {
}
