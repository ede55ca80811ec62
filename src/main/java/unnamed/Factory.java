package unnamed;

/**
 * Creates a new instance of T on each call, for a pool to hand out.
 */
public interface Factory<T> {
    T create();
}
