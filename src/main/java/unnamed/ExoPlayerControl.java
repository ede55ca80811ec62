package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * A media player as its listeners and helpers see it: the timeline it plays, where it is in it, how
 * it repeats and shuffles, and its playback state. Positions are in milliseconds.
 */
public interface ExoPlayerControl {

    /** Told of the player's changes; each method does nothing unless a listener overrides it. */
    interface PlayerListener {

        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onTracksChanged(ElementArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlaybackSuppressionReasonChanged(int reason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onSeekProcessed() {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        /** A value the player reports as a plain number changed. */
        default void onValueChanged(int value) {
        }

        /** A setting the player reports as on or off changed. */
        default void onStateChanged(boolean enabled) {
        }
    }

    Timeline getCurrentTimeline();

    int getCurrentWindowIndex();

    int getCurrentAdGroupIndex();

    int getCurrentAdIndexInAdGroup();

    long getCurrentPosition();

    long getContentPosition();

    long getTotalBufferedDuration();

    void seekTo(int windowIndex, long positionMs);

    /** 0 off, 1 repeat one, 2 repeat all. */
    int getRepeatMode();

    boolean getShuffleModeEnabled();

    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    int getPlaybackState();

    boolean getPlayWhenReady();

    /** 0 when playback is not suppressed. */
    int getPlaybackSuppressionReason();
}
