package unnamed;

/**
 * Null checks of compiled lambdas and listeners: a required value that is missing throws.
 */
public final class NullCheck {
    private NullCheck() {
    }

    public static void throwNullPointer() {
        throw new NullPointerException();
    }
}
