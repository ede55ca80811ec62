package unnamed;

/**
 * A value that is set later: each {@link Listener} is handed the provider once it is there.
 */
public interface ResultCallback6<T> {

    interface Listener<T> {
        void onResult(ValueSupplier<T> provider);
    }
}
