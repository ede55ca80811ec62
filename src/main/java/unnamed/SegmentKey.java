package unnamed;

/** The key a segment entry is kept under (SegmentStore). */
public interface SegmentKey {
}
