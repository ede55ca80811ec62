/*
 * Throws a NullPointerException with the caller's message for a null argument, else returns the
 * argument.
 */
package unnamed;

/** Argument checks (AdapterRegistry). */
public final class BindingSupport {
    private BindingSupport() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
