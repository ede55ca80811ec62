package unnamed;

/**
 * Stands for a provided value of null.
 */
public final class NullValue {
    public static final NullValue INSTANCE = new NullValue();

    private NullValue() {
    }
}
