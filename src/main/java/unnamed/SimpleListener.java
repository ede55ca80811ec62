package unnamed;

/**
 * Marker type of a listener.
 */
public interface SimpleListener {
}
