package unnamed;

/**
 * A marker type: it declares nothing.
 */
public interface BaseMarker {
}
