package unnamed;

/**
 * Checks on arguments, state and references; each throws when its check fails.
 */
public final class Checks {
    private Checks() {
    }

    /** Throws a NullPointerException when reference is null; returns it otherwise. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Throws a NullPointerException with message when reference is null; returns it otherwise. */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static <T> T checkNotNullMessage(T reference, String message) {
        return checkNotNull(reference, message);
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T requireNonNullMessage(T reference, String message) {
        return checkNotNull(reference, message);
    }

    public static <T> T requireNotNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T requireNotNull(T reference, String message) {
        return checkNotNull(reference, message);
    }

    /** Throws an IllegalArgumentException when expression is false. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws an IllegalArgumentException, its message made from template and args, when expression is false. */
    public static void checkArgument(boolean expression, String template, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(template, args));
        }
    }

    public static void checkArg(boolean expression) {
        checkArgument(expression);
    }

    /** Throws an IllegalStateException when expression is false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Throws an IllegalStateException, its message made from template and args, when expression is false. */
    public static void checkState(boolean expression, String template, Object... args) {
        if (!expression) {
            throw new IllegalStateException(String.format(template, args));
        }
    }
}
