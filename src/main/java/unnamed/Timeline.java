/*
 * Abstract media timeline made of windows, each spanning a range of period indices. Subclasses
 * supply the counts and fill Window and Period objects that the caller owns. The base class builds
 * navigation on those lookups: the next window under a repeat mode, the period after a given one,
 * and the conversion of a window position into a period uid and an offset in that period. EMPTY
 * has no windows or periods and throws on every index lookup.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import android.util.Pair;

public abstract class Timeline {
    public static final Timeline EMPTY = new Timeline() {
        @Override
        public Window getWindow(int windowIndex, Window window, boolean setIds, long positionProjectionUs) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // Because this returns -1, getPeriodByUid on EMPTY passes -1 to getPeriod and throws.
            return -1;
        }

        @Override
        public int getPeriodCount() {
            return 0;
        }

        @Override
        public int getWindowCount() {
            return 0;
        }
    };

    public abstract int getIndexOfPeriod(Object uid);

    public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

    public abstract int getPeriodCount();

    public abstract Object getUidOfPeriod(int periodIndex);

    public abstract Window getWindow(int windowIndex, Window window, boolean setIds, long positionProjectionUs);

    public abstract int getWindowCount();

    public int getLastWindowIndex() {
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    public int getFirstWindowIndex() {
        return isEmpty() ? -1 : 0;
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        // Repeat mode 0 ends after the last window with -1, mode 1 repeats the same window and
        // mode 2 wraps from the last window to the first. Any other mode throws
        // IllegalStateException.
        if (repeatMode == 0) {
            return windowIndex == getLastWindowIndex() ? -1 : windowIndex + 1;
        } else if (repeatMode == 1) {
            return windowIndex;
        } else {
            if (repeatMode == 2) {
                return windowIndex == getLastWindowIndex() ? getFirstWindowIndex() : windowIndex + 1;
            }
            throw new IllegalStateException();
        }
    }

    public final Window getWindow(int windowIndex, Window window) {
        return getWindow(windowIndex, window, false, 0);
    }

    public final Pair<Object, Long> getPeriodPosition(Window window, Period period, int windowIndex, long windowPositionUs) {
        Pair<Object, Long> periodPosition = getPeriodPosition(window, period, windowIndex, windowPositionUs, 0);
        // This form asserts a non-null result, which a window without a default position would
        // violate.
        Assertions.checkNotNull(periodPosition);
        return periodPosition;
    }

    public final Pair<Object, Long> getPeriodPosition(Window window, Period period, int windowIndex, long windowPositionUs, long positionProjectionUs) {
        Assertions.checkIndex(windowIndex, 0, getWindowCount());
        getWindow(windowIndex, window, false, positionProjectionUs);
        // The sentinel -9223372036854775807 as the requested position means the window's default
        // position is used instead. If that is the sentinel too, there is no position and the
        // method returns null.
        if (windowPositionUs == -9223372036854775807L) {
            windowPositionUs = window.defaultPositionUs;
            if (windowPositionUs == -9223372036854775807L) {
                return null;
            }
        }
        int periodIndex = window.firstPeriodIndex;
        long periodPositionUs = window.positionInFirstPeriodUs + windowPositionUs;
        long periodDurationUs = getPeriod(periodIndex, period, true).durationUs;
        // Subtracts whole period durations until the offset fits. It stops at a duration equal to
        // the sentinel or at the window's last period, whose offset may then exceed its duration.
        // Example: periods 0 to 2 of 10000000 us each and a window position of 25000000 us give
        // 15000000 at period 1 and then 5000000 at period 2.
        while (periodDurationUs != -9223372036854775807L && periodPositionUs >= periodDurationUs && periodIndex < window.lastPeriodIndex) {
            periodPositionUs -= periodDurationUs;
            periodIndex++;
            periodDurationUs = getPeriod(periodIndex, period, true).durationUs;
        }
        // The period was last filled with setIds true, so its uid belongs to the period where the
        // loop stopped.
        Object uid = period.uid;
        Assertions.checkNotNull(uid);
        return Pair.create(uid, Long.valueOf(periodPositionUs));
    }

    public Period getPeriodByUid(Object uid, Period period) {
        return getPeriod(getIndexOfPeriod(uid), period, true);
    }

    public final Period getPeriod(int periodIndex, Period period) {
        return getPeriod(periodIndex, period, false);
    }

    public final int getNextPeriodIndex(int periodIndex, Period period, Window window, int repeatMode, boolean shuffleModeEnabled) {
        int windowIndex = getPeriod(periodIndex, period, false).windowIndex;
        if (getWindow(windowIndex, window).lastPeriodIndex != periodIndex) {
            return periodIndex + 1;
        }
        int nextWindowIndex = getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
        if (nextWindowIndex == -1) {
            return -1;
        }
        // Example: window 0 holds periods 0 and 1, and window 1 holds periods 2 and 3. From period
        // 1, mode 0 gives window 1 and so period 2, while mode 1 gives window 0 again and so
        // period 0.
        return getWindow(nextWindowIndex, window).firstPeriodIndex;
    }

    public static final class Period {
        public Object uid;
        public int windowIndex;
        public long durationUs;
        public long positionInWindowUs;
        public AdPlaybackState adPlaybackState = AdPlaybackState.NONE;

        /**
         * Overwrites every stored field, resets the ad state to AdPlaybackState.NONE and returns
         * this for chaining.
         */
        public Period set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs) {
            AdPlaybackState none = AdPlaybackState.NONE;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
            this.adPlaybackState = none;
            return this;
        }

        public int getFirstAdIndexToPlay(int adGroupIndex) {
            return adPlaybackState.adGroups[adGroupIndex].getNextAdIndexToPlay(-1);
        }

        public boolean isAdAvailable(int adGroupIndex, int adIndexInAdGroup) {
            AdPlaybackState.AdGroup adGroup = adPlaybackState.adGroups[adGroupIndex];
            // A count of -1 makes every ad in the group unavailable. Otherwise an ad is available
            // when its state is non-zero.
            return adGroup.count != -1 && adGroup.states[adIndexInAdGroup] != 0;
        }

        public long getAdGroupTimeUs(int adGroupIndex) {
            return adPlaybackState.adGroupTimesUs[adGroupIndex];
        }

        public int getAdGroupIndexForPositionUs(long positionUs) {
            AdPlaybackState state = this.adPlaybackState;
            int index;
            // Walk back from the last ad group until one starts at or before the position.
            for (index = state.adGroupTimesUs.length - 1; index >= 0; index--) {
                int isBeforeGroup = 0;
                // A position of Long.MIN_VALUE is never before a group, so the walk stops at the
                // last group.
                if (positionUs != Long.MIN_VALUE) {
                    long groupTimeUs = state.adGroupTimesUs[index];
                    // A group time of Long.MIN_VALUE places the group at the end of the content.
                    // The position counts as before it unless the content duration is not the
                    // sentinel and the position has reached that duration.
                    if (groupTimeUs == Long.MIN_VALUE) {
                        long contentDurationUs = state.contentDurationUs;
                        if (contentDurationUs == -9223372036854775807L || positionUs < contentDurationUs) {
                            isBeforeGroup = 1;
                        }
                    } else if (positionUs < groupTimeUs) {
                        isBeforeGroup = 1;
                    }
                }
                if (isBeforeGroup == 0) {
                    break;
                }
            }
            // Example: with group times 0 and 30000000 us and a position of 10000000 us, group 1
            // lies after the position and group 0 does not. The result is 0 if that group still
            // has ads to play, else -1.
            return index < 0 || !state.adGroups[index].hasAdsToPlay() ? -1 : index;
        }

        public long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
            AdPlaybackState.AdGroup adGroup = adPlaybackState.adGroups[adGroupIndex];
            // An unknown count (-1) yields the sentinel instead of reading durationsUs.
            return adGroup.count != -1 ? adGroup.durationsUs[adIndexInAdGroup] : -9223372036854775807L;
        }
    }

    public static final class Window {
        public boolean isSeekable;
        public boolean isDynamic;
        public int firstPeriodIndex;
        public int lastPeriodIndex;
        public long defaultPositionUs;
        public long durationUs;
        public long positionInFirstPeriodUs;

        public long getDurationMs() {
            return TimeUnits.usToMs(durationUs);
        }
    }
}
