package unnamed;

/** The state of a segment store; a new store is INITIAL (SegmentStore). */
public enum SegmentState {
    INITIAL
}
