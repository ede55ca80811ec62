package unnamed;

import java.util.List;

/**
 * Timed text: the times of its events, and the segments shown at a time.
 */
public interface TimedSegmentSource {
    int getEventCount();

    int getNextEventIndex(long timeUs);

    long getEventTime(int index);

    List<StaticTextLayout> getSegments(long timeUs);
}
