package unnamed;

/**
 * Checks of the arguments handed to a method.
 */
public final class Assertions {
    private Assertions() {}

    /** Throws an IllegalArgumentException with the formatted message if the condition is false. */
    public static void checkArgument(boolean expression, String messageFormat, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(messageFormat, args));
        }
    }

    /** Throws an IllegalStateException with the formatted message if the condition is false. */
    public static void hardAssert(boolean condition, String messageFormat, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(messageFormat, args));
        }
    }
}
