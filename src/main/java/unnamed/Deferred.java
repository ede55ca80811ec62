package unnamed;

/**
 * A value that is set later: each {@link Listener} is handed the provider once it is there.
 */
public interface Deferred<T> {

    interface Listener<T> {
        void onResult(ValueSupplier<T> provider);
    }
}
