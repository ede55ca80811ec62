package unnamed;

/**
 * A segment of a keyed collection; segments are ordered and compared by value.
 */
public interface Segment extends Comparable<Segment> {
}
