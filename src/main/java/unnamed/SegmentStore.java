/*
 * Stores segment entries in a map by key while tracking the largest index and time seen. It also
 * forwards segment batches to a SegmentBuffer and tells the owner's listener about each segment
 * added or removed. insert and put perform the same operation.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SegmentStore implements SegmentSink {

    public final SegmentOwner owner;
    public final SegmentBuffer buffer;

    /**
     * maxIndex and maxTime both start at zero and only ever increase, so an entry with a negative
     * index or time leaves them unchanged.
     */
    public int maxIndex;
    public final Map<SegmentKey, SegmentEntry> entriesByKey = new HashMap<>();
    public SegmentState state = SegmentState.INITIAL;
    public long maxTime = 0;

    public SegmentStore(SegmentOwner segmentOwner) {
        this.buffer = new SegmentBuffer();
        this.owner = segmentOwner;
    }

    @Override
    public int getMaxIndex() {
        return this.maxIndex;
    }

    @Override
    public SegmentState getState() {
        return this.state;
    }

    @Override
    public void setState(SegmentState segmentState) {
        this.state = segmentState;
    }

    @Override
    public void insert(SegmentEntry segmentEntry) {
        this.put(segmentEntry);
    }

    @Override
    public void put(SegmentEntry entry) {
        entriesByKey.put(entry.key, entry);
        // A later entry with the same key replaces the map value, but the maxima are never
        // lowered. For example, putting index 5 and then the same key with index 2 leaves maxIndex
        // at 5.
        if (entry.index > this.maxIndex) {
            this.maxIndex = entry.index;
        }
        if (entry.time > this.maxTime) {
            this.maxTime = entry.time;
        }
    }
    @Override
    public void addEntries(ItemList<Segment> list, int position) {
        // The buffer is updated before any listener call, so each listener sees the whole batch
        // already stored.
        this.buffer.addSegments(list, position);
        for (Segment seg : list) {
            this.owner.segmentListener.onSegmentAdded(seg);
        }
    }

    @Override
    public SegmentEntry get(SegmentKey key) {
        return entriesByKey.get(key); // Map allows O(1) lookup
    }


    @Override
    public void removeEntries(ItemList<Segment> removals, int batchId) {
        // The removal reaches the buffer first, and only then is each segment reported, in list
        // order.
        this.buffer.removeSegments(removals, batchId);
        for (Segment seg : removals) {
            this.owner.segmentListener.onSegmentRemoved(seg);
        }
    }

    @Override
    public ItemList<Segment> getBatch(int i) {
        return this.buffer.getSegments(i);
    }
}
