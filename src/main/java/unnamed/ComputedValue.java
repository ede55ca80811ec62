package unnamed;

/**
 * A value worked out on demand; {@link #NULL_VALUE} stands for a computed null.
 */
public abstract class ComputedValue<T> {
    public static final Object NULL_VALUE = new Object();

    public abstract T getValue();
}
