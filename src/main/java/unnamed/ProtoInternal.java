package unnamed;

/**
 * Helpers of the protocol-buffer messages of class metadata.
 */
public final class ProtoInternal {
    private ProtoInternal() {}

    /** An enum value that has a number in the wire format. */
    public interface NumberedValue {
        int getValue();
    }
}
