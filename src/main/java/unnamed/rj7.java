package unnamed;

/** Builds an object from its dependencies (DependencyFactory). */
public interface rj7 {
}
