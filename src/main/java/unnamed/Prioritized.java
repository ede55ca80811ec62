package unnamed;

/**
 * Marker type of an item that carries a priority.
 */
public interface Prioritized {
}
