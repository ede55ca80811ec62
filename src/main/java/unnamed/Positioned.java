package unnamed;

/**
 * An item placed at a column and row.
 */
public interface Positioned {
}
