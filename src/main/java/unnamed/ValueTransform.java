package unnamed;

/** A change a write applies to a field's value (ServerTimestampTransform). */
public interface ValueTransform {
    /** The value the transform works from, or null when it needs none. */
    DocumentValue getBaseValue(DocumentValue previousValue);

    /** The value shown locally until the server answers. */
    DocumentValue computeLocalValue(DocumentValue previousValue, LocalWriteTime localWriteTime);

    /** The value once the server's result is in. */
    DocumentValue mergeValue(DocumentValue previousValue, DocumentValue resultValue);
}
