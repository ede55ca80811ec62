package unnamed;

/**
 * Provides an object on each call to {@link #get()}.
 */
public interface ObjectFactory<T> {
    T get();
}
