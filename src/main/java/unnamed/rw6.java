package unnamed;

/** A dependency DependencyFactory is handed. */
public interface rw6 {
}
