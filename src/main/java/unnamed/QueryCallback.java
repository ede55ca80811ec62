package unnamed;

/**
 * Told about a content query's results; a query holds at most one.
 */
public interface QueryCallback {
}
