package unnamed;

/**
 * Provides an instance of a dependency.
 */
public interface DependencyProvider<T> {
    T get();
}
