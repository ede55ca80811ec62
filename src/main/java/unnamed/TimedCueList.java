/*
 * Timeline over a fixed list of timed cues. The constructor stores each cue's start and end side
 * by side, then keeps a sorted copy of all those times as the event timeline. Event queries search
 * or index the sorted copy. getCues scans the paired times for cues active at a moment and joins
 * unpositioned cues into one cue.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TimedCueList implements CueTimeline {
    public final List<TimedCue> cues;
    public final int cueCount;
    /**
     * Start of cue i is at 2i and its end at 2i + 1, in list order.
     */
    public final long[] cueTimes;
    /**
     * Holds 2 × cueCount times, sorted, with duplicates kept. Event indexes refer to this array.
     */
    public final long[] sortedTimes;

    public TimedCueList(List<TimedCue> cues) {
        this.cues = cues;
        cueCount = cues.size();
        cueTimes = new long[cueCount * 2];
        for (int i = 0; i < cueCount; i++) {
            TimedCue cue = cues.get(i);
            int arrayIndex = i * 2;
            cueTimes[arrayIndex] = cue.startTime;
            cueTimes[arrayIndex + 1] = cue.endTime;
        }
        sortedTimes = Arrays.copyOf(cueTimes, cueTimes.length);
        Arrays.sort(sortedTimes);
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int nextTime = SearchUtils.binarySearchCeil(sortedTimes, timeUs, false, false);
        // A result past the end means no event comes after timeUs, reported as -1.
        return nextTime < sortedTimes.length ? nextTime : -1;
    }

    @Override
    public List<TextCue> getCues(long timeUs) {
        ArrayList<TextCue> matchingCues = null;
        TextCue matchingNormalCue = null;
        SpannableStringBuilder matchingVerticalCues = null;
        for (int i = 0; i < cueCount; i++) {
            // The active range is half-open: a cue [0, 100) shows at 0 and 99 but not at 100.
            if (cueTimes[i * 2] <= timeUs && timeUs < cueTimes[(i * 2) + 1]) {
                if (matchingCues == null) {
                    matchingCues = new ArrayList<>();
                }
                TimedCue cue = cues.get(i);
                // Cues without a set line and position are merged into one cue
                if (cue.line == Float.MIN_VALUE && cue.position == Float.MIN_VALUE) {
                    if (matchingNormalCue == null) {
                        matchingNormalCue = cue;
                    } else if (matchingVerticalCues == null) {
                        matchingVerticalCues = new SpannableStringBuilder();
                        matchingVerticalCues.append(matchingNormalCue.text).append("\n").append(cue.text);
                    } else {
                        matchingVerticalCues.append("\n").append(cue.text);
                    }
                } else {
                    matchingCues.add(cue);
                }
            }
        }

        if (matchingVerticalCues != null) {
            // The joined text gets a new cue with zero times and the same MIN_VALUE markers, so it
            // stays unpositioned. It goes after the positioned cues.
            matchingCues.add(new TimedCue(0, 0, matchingVerticalCues, null, Float.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Float.MIN_VALUE, Integer.MIN_VALUE, Float.MIN_VALUE));
        } else if (matchingNormalCue != null) {
            matchingCues.add(matchingNormalCue);
        }

        // An empty list is returned when no cue is active.
        return matchingCues != null ? matchingCues : Collections.emptyList();
    }

    @Override
    public int getEventTimeCount() {
        return sortedTimes.length;
    }

    @Override
    public long getEventTime(int index) {
        // Indexes must lie in [0, 2 × cueCount).
        Checks.checkArgument(index >= 0);
        Checks.checkArgument(index < sortedTimes.length);
        return sortedTimes[index];
    }
}
