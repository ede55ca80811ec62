package unnamed;

/**
 * A value computed on the first call to {@link #get()} and returned again on every later call.
 */
public interface ServiceFuture<T> {
    T get();
}
