package unnamed;

/**
 * Makes a new, empty instance of T each time it is asked, for a JSON reader to fill.
 */
public interface ObjectSupplier<T> {
    T construct();
}
