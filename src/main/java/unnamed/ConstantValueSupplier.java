package unnamed;

/**
 * Always returns the value it was created with.
 *
 * @param <T> The type of the value
 */
public final class ConstantValueSupplier<T> implements Parser<T> {
    private final T value;

    public ConstantValueSupplier(T value) {
        this.value = value;
    }

    /**
     * container is ignored; every call returns the same instance, which is null if null was given.
     */
    @Override
    public final T parse(ParseSource container) {
        return value;
    }
}
