package unnamed;

/**
 * A path to a field of a document.
 */
public interface FieldPath {
    /** Returns the path as a dot-separated string. */
    String canonicalString();

    boolean isEmpty();
}
