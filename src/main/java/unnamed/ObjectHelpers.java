package unnamed;

/**
 * Checks on object references.
 */
public final class ObjectHelpers {
    private ObjectHelpers() {
    }

    /** Returns reference, or throws a NullPointerException with message when it is null. */
    public static <T> T requireNonNullMessage(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
