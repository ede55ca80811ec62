package unnamed;

/** Provides a dependency of type T (DependencyFactory). */
public interface wm7<T> {
}
