package unnamed;

import java.util.List;

/**
 * Timed text: the cues to show change at each of its event times.
 */
public interface Subtitle {
    /** Returns the index of the first event time after timeUs, or -1 if there is none. */
    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();

    /** The event time at the index, in microseconds. */
    long getEventTime(int index);

    /** The cues to show at timeUs. */
    List<SegmentItem> getCues(long timeUs);
}
