package unnamed;

/** An entry of a segment store: its key, its index and its time (SegmentStore.put). */
public class SegmentEntry {
    public final SegmentKey key;
    public final int index;
    public final long time;

    public SegmentEntry(SegmentKey key, int index, long time) {
        this.key = key;
        this.index = index;
        this.time = time;
    }
}
