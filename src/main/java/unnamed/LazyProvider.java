package unnamed;

/**
 * Hands out a value that is looked up only when first asked for; null when there is none.
 */
public interface LazyProvider<T> {
    T get();
}
