package unnamed;

/** Owns a segment store and is told of each segment added to or removed from it (SegmentStore). */
public class SegmentOwner {
    public final SegmentListener segmentListener;

    public SegmentOwner(SegmentListener segmentListener) {
        this.segmentListener = segmentListener;
    }

    /** Told of each segment a store adds or removes. */
    public interface SegmentListener {
        void onSegmentAdded(Segment segment);

        void onSegmentRemoved(Segment segment);
    }
}
