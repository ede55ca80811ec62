package unnamed;

/**
 * Provides instances of T, one on each call to {@link #get()}.
 */
public interface Provider<T> {
    T get();
}
