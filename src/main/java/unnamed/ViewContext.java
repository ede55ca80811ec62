package unnamed;

/**
 * The registry that hands out the {@link ObjectSupplier}s; the suppliers take it when made.
 */
public interface ViewContext {
}
