package unnamed;

/** Takes segment entries and batches of segments, and gives them back (SegmentStore). */
public interface SegmentSink {
    int getMaxIndex();

    SegmentState getState();

    void setState(SegmentState state);

    void insert(SegmentEntry entry);

    void put(SegmentEntry entry);

    void addEntries(ItemList<Segment> segments, int batchId);

    SegmentEntry get(SegmentKey key);

    void removeEntries(ItemList<Segment> segments, int batchId);

    ItemList<Segment> getBatch(int batchId);
}
