/*
 * A player-event listener interface in which every callback is a default method with an empty
 * body, so an implementation overrides only the events it needs. The callbacks shown take no
 * arguments. EventTime is an immutable snapshot that pairs a real-time stamp with a timeline, a
 * window index, an optional media period and three playback figures in milliseconds.
 */
package unnamed;

/**
 * Told of the player's events, each at the EventTime the collector resolves for it; each method
 * does nothing unless a listener overrides it.
 */
public interface AnalyticsListener {

    /** When and where in the media an event happened. Times are in milliseconds. */
    final class EventTime {
        public final long realtimeMs;
        public final Timeline timeline;
        /**
         * An index into timeline, meaningful only together with the timeline stored alongside it.
         */
        public final int windowIndex;
        /** Null when the event belongs to no media period. */
        public final PeriodIds.MediaPeriodId mediaPeriodId;
        /**
         * The position the event refers to, kept apart from currentPlaybackPositionMs so that an
         * event about media other than what is now playing can carry its own position.
         */
        public final long eventPlaybackPositionMs;
        public final long currentPlaybackPositionMs;
        public final long totalBufferedDurationMs;

        public EventTime(long realtimeMs, Timeline timeline, int windowIndex,
                PeriodIds.MediaPeriodId mediaPeriodId, long eventPlaybackPositionMs,
                long currentPlaybackPositionMs, long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPlaybackPositionMs = eventPlaybackPositionMs;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }
    }

    /**
     * Because these are empty defaults, adding a callback here breaks no existing listener, and a
     * listener that overrides nothing receives every event and does nothing.
     */
    default void onPlayerStateChanged() {
    }

    default void onPlaybackSuppressionReasonChanged() {
    }

    default void onIsPlayingChanged() {
    }

    default void onTimelineChanged() {
    }

    default void onPositionDiscontinuity() {
    }

    default void onSeekProcessed() {
    }

    default void onPlaybackParametersChanged() {
    }

    default void onRepeatModeChanged() {
    }

    default void onShuffleModeChanged() {
    }

    default void onLoadingChanged() {
    }

    default void onPlayerError() {
    }

    default void onTracksChanged() {
    }

    default void onMediaPeriodReleased() {
    }

    default void onMetadata() {
    }

    default void onDecoderEnabled() {
    }

    default void onDecoderInitialized() {
    }

    default void onDecoderInputFormatChanged() {
    }

    default void onDecoderDisabled() {
    }

    default void onAudioSessionId() {
    }

    default void onAudioUnderrun() {
    }

    default void onDroppedVideoFrames() {
    }

    default void onVideoSizeChanged() {
    }

    default void onSurfaceSizeChanged() {
    }

    default void onRenderedFirstFrame() {
    }

    default void onDrmKeysLoaded() {
    }

    default void onDrmSessionManagerError() {
    }
}
