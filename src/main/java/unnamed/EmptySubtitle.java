/*
 * Subtitle with a single event time, 0. Queries before 0 get no cues, and queries at or after 0
 * get the stored list, which is either empty or holds one cue. EMPTY is one shared instance built
 * with the no-arg constructor.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptySubtitle implements Subtitle {
    public final List<SegmentItem> cues;
    public static final EmptySubtitle EMPTY;

    static {
        EMPTY = new EmptySubtitle();
    }

    public EmptySubtitle() {
        super();
        this.cues = Collections.emptyList();
    }

    public EmptySubtitle(SegmentItem cue) {
        super();
        this.cues = Collections.singletonList(cue);
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // The event at 0 still lies ahead of a negative time, so this returns 0; from 0 on no
        // later event exists, so it returns -1. For example, timeUs -5 gives 0 and timeUs 0 gives
        // -1.
        int index = timeUs < 0 ? 0 : -1;
        return index;
    }

    @Override
    public long getEventTime(int index) {
        Preconditions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public List<SegmentItem> getCues(long timeUs) {
        List<SegmentItem> result;
        if (timeUs >= 0) {
            result = this.cues;
        } else {
            result = Collections.emptyList();
        }
        return result;
    }
}
