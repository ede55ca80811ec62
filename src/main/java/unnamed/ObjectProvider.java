package unnamed;

/**
 * Supplies an object on each call, such as {@link FourSupplier}.
 */
public interface ObjectProvider {
    Object get();
}
