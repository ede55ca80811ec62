package unnamed;

import com.google.common.base.Throwables;

/**
 * Reports throwables that must not be swallowed.
 */
public final class ErrorHandling {
    private ErrorHandling() {
    }

    /** Throws throwable again when it is a RuntimeException or an Error; does nothing otherwise. */
    public static void reportError(Throwable throwable) {
        Throwables.throwIfUnchecked(throwable);
    }
}
