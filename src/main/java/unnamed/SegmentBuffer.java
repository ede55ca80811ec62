/*
 * Keeps each batch's segments in order under its batch id. A batch's list is created on its first
 * add and dropped once removals empty it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The segments of each batch, by batch id (SegmentStore adds, removes and reads them). */
public class SegmentBuffer {
    public final Map<Integer, List<Segment>> segmentsByBatch = new HashMap<>();

    public void addSegments(ItemList<Segment> segments, int batchId) {
        List<Segment> batch = segmentsByBatch.get(batchId);
        if (batch == null) {
            batch = new ArrayList<>();
            segmentsByBatch.put(batchId, batch);
        }
        for (Segment segment : segments) {
            // Duplicates are kept; nothing checks whether the segment is already present.
            batch.add(segment);
        }
    }

    public void removeSegments(ItemList<Segment> segments, int batchId) {
        List<Segment> batch = segmentsByBatch.get(batchId);
        if (batch == null) {
            return;
        }
        for (Segment segment : segments) {
            // Removes only the first equal segment, so a segment added twice must be removed
            // twice.
            batch.remove(segment);
        }
        if (batch.isEmpty()) {
            segmentsByBatch.remove(batchId);
        }
    }

    public ItemList<Segment> getSegments(int batchId) {
        List<Segment> batch = segmentsByBatch.get(batchId);
        // A batch that is unknown or was emptied reads as an empty list.
        return new ItemList<>(batch == null ? new ArrayList<Segment>() : batch);
    }
}
