package unnamed;

/**
 * Reads the fields of a message that a {@link Serializer} merges in.
 */
public interface FieldReader {
}
