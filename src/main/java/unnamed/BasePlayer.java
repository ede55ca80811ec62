/*
 * Derives player convenience queries from abstract getters that subclasses supply:
 * getCurrentTimeline, getCurrentWindowIndex, getRepeatMode, getShuffleModeEnabled,
 * getPlaybackState, getPlayWhenReady and getPlaybackSuppressionReason. These queries are seeking
 * within the current window, finding the next and previous window, the dynamic-window flag and the
 * is-playing test. Window lookups write into one shared Timeline.Window, so each lookup overwrites
 * what the previous one stored. Nested a pairs a listener with a released flag. Nested b is a
 * callback that applies one action to a given listener.
 */
package unnamed;

public abstract class BasePlayer implements ExoPlayerControl {

    /**
     * Equality and hash depend only on the wrapped listener; the released flag is ignored, so two
     * wrappers around the same listener count as duplicates in a set.
     */
    public static final class a {

        public final ExoPlayerControl.PlayerListener listener;
        public boolean released;

        public a(ExoPlayerControl.PlayerListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            a that = (a) o;
            return listener.equals(that.listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }

    public interface b {
        void invokeListener(ExoPlayerControl.PlayerListener listener);
    }

    /**
     * Scratch object that isCurrentWindowDynamic refills on each call instead of allocating a new
     * window.
     */
    public final Timeline.Window window = new Timeline.Window();

    public final void seekTo(long positionMs) {
        seekTo(getCurrentWindowIndex(), positionMs);
    }

    /**
     * Returns -1 for an empty timeline without asking it anything; otherwise the timeline decides.
     * Repeat mode 2 and shuffle are passed through unchanged.
     */
    public final int getNextWindowIndex() {
        Timeline timeline = getCurrentTimeline();
        if (timeline.isEmpty()) {
            return -1;
        }
        int windowIndex = getCurrentWindowIndex();
        int repeatMode = getRepeatMode();
        // repeat-one navigates like repeat-off
        return timeline.getNextWindowIndex(windowIndex, repeatMode == 1 ? 0 : repeatMode, getShuffleModeEnabled());
    }

    public final int getPreviousWindowIndex() {
        Timeline timeline = getCurrentTimeline();
        if (!timeline.isEmpty()) {
            int windowIndex = getCurrentWindowIndex();
            int repeatMode = getRepeatMode();
            // repeat-one navigates like repeat-off
            if (repeatMode == 1) {
                repeatMode = 0;
            }
            // With shuffle on, the loop walks forward in wrap-around mode 2 from the current
            // window until the next step lands back on it. The last window visited is therefore
            // the predecessor. Example: for shuffle order 2,0,1 with current 2, the walk goes
            // 2→0→1 and stops with previous = 1. If repeat is off and the timeline reports no
            // successor for that predecessor, -1 is returned instead.
            if (getShuffleModeEnabled()) {
                int previous = windowIndex;
                int next;
                while ((next = timeline.getNextWindowIndex(previous, 2, true)) != windowIndex) {
                    previous = next;
                }
                return repeatMode == 0 && timeline.getNextWindowIndex(previous, 0, true) == -1 ? -1 : previous;
            }
            // Without shuffle, repeat-all wraps from the first window to the last, and repeat-off
            // returns -1 at the first window. Any other nonzero mode throws. In all remaining
            // cases the result is the index minus one. Example: first index 0, current 0, mode 2
            // gives the last index; current 3 gives 2.
            if (repeatMode != 0) {
                if (repeatMode == 1) {
                    return windowIndex;
                }
                if (repeatMode != 2) {
                    throw new IllegalStateException();
                }
                if (windowIndex == timeline.getFirstWindowIndex()) {
                    return timeline.getLastWindowIndex();
                }
            } else if (windowIndex == timeline.getFirstWindowIndex()) {
                return -1;
            }
            return windowIndex - 1;
        }
        return -1;
    }

    /**
     * False for an empty timeline; otherwise reads the isDynamic flag of the current window
     * through the shared scratch window.
     */
    public final boolean isCurrentWindowDynamic() {
        Timeline timeline = getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), window).isDynamic;
    }

    /**
     * True only when all three hold: playback state is 3, play-when-ready is set, and the
     * suppression reason is 0.
     */
    public final boolean isPlaying() {
        return getPlaybackState() == 3
                && getPlayWhenReady()
                && getPlaybackSuppressionReason() == 0;
    }

}
