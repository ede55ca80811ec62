package unnamed;

/**
 * Checks of the arguments handed to a method.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {}

    /** Throws an IllegalArgumentException if the condition is false. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws an IllegalArgumentException with the formatted message if the condition is false. */
    public static void checkArgument(boolean expression, String messageFormat, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(messageFormat, args));
        }
    }

    /** Throws a NullPointerException naming the argument if it is null. */
    public static void checkNotNull(Object argument, String name) {
        if (argument == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
