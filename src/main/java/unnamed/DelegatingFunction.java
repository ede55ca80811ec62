package unnamed;

public final class DelegatingFunction<T> implements Transform<T> {
    /**
     * Every apply call forwards its argument to this key.
     */
    public final ConfigKeys.Key<T> key;
    public DelegatingFunction(ConfigKeys.Key<T> key) {
        this.key = key;
    }
    // Hands the value on to the key; the result is always null.
    public T apply(Object fn) {
        ConfigKeys.apply(key, fn);
        return null;
    }
}
