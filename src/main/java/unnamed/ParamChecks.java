package unnamed;

/**
 * Checks of the state a set of parameters must be in.
 */
public final class ParamChecks {
    private ParamChecks() {}

    /** Throws an IllegalStateException if the condition is false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
