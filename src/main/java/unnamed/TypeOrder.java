package unnamed;

/**
 * Gives each value the sort order of its type.
 */
public interface TypeOrder {
    int getOrder(Object value);
}
