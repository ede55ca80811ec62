package unnamed;

import java.util.List;

/**
 * Text cues laid out in time: the cues to show change at each of the event times.
 */
public interface CueTimeline {
    /** Returns the index of the first event time after timeUs, or -1 if there is none. */
    int getNextEventTimeIndex(long timeUs);

    /** The cues to show at timeUs. */
    List<TextCue> getCues(long timeUs);

    int getEventTimeCount();

    /** The event time at the index, in microseconds. */
    long getEventTime(int index);
}
