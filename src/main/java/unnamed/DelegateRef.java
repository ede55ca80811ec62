package unnamed;

/**
 * A reference to the object that calls are forwarded to; it may be gone.
 */
public interface DelegateRef<T> {
    T get();
}
