/*
 * Contract for a playback progress control. It receives position, duration, buffered position and
 * play-state history, and reports how long to wait before the next update.
 */
package unnamed;

public interface PlaybackController {

    public interface PlaybackListener {

    }

    void setEnabled(boolean enabled);

    void setPosition(long position);

    void setDuration(long audioDuration);

    void setBufferedPosition(long bufferedPosition);

    void setListener(PlaybackListener playbackListener);

    void setMetadata(long[] stateChangeTimesMs, boolean[] isPlayingArray, int secondsPerInterval);

    long getPreferredUpdateDelay();
}
