/*
 * Collects player, renderer, media-source, DRM and audio-session callbacks and forwards each one
 * to every registered AnalyticsListener. Before notifying, each callback resolves an
 * AnalyticsListener.EventTime from the MediaPeriodQueue. That queue tracks the known media periods
 * in order, a lookup by period id, the playing and reading entries, and the latest timeline.
 * Timeline changes, discontinuities, seeks and period releases update the queue before notifying,
 * so the lookup sees the new state. Every EventTime is built by createPlaybackInfo, which needs a
 * non-null player and a DefaultClock.
 */
package unnamed;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class AnalyticsCollector implements ExoPlayerControl.PlayerListener, MetadataListener,
        AudioRendererEventListener, RendererOutputListener, MediaSourceListener,
        TransferMonitor.EventListener, DrmSessionListener, RenderListener, AudioSessionListener {

    /**
     * Pairs a media period id with the timeline and window index it was resolved against. The
     * fields are final, so a timeline change replaces an instance rather than editing it.
     */
    public static final class MediaPeriodInfo {

        public final PeriodIds.MediaPeriodId mediaPeriodId;
        public final Timeline timeline;
        public final int windowIndex;

        public MediaPeriodInfo(
                PeriodIds.MediaPeriodId mediaPeriodId, Timeline timeline, int windowIndex) {
            this.mediaPeriodId = mediaPeriodId;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
        }
    }

    /**
     * Ordered record of the media periods the collector knows about. The list and the map hold the
     * same MediaPeriodInfo objects, so removing or replacing an entry means updating both.
     */
    public static final class MediaPeriodQueue {

        public final ArrayList<MediaPeriodInfo> mediaPeriodInfos;
        public final HashMap<PeriodIds.MediaPeriodId, MediaPeriodInfo> periodInfoById;
        /**
         * Scratch Period passed to Timeline.getPeriod, so window lookups reuse one object instead
         * of allocating one per call.
         */
        public final Timeline.Period period;

        /**
         * Set from the head of the list by updatePlaying; getLastPlaybackInfo resolves from it.
         */
        public MediaPeriodInfo playing;
        /**
         * Moves to the new head of the list, or to null, when the period it points at is released;
         * getPlayingPlaybackInfo resolves from it.
         */
        public MediaPeriodInfo reading;
        /**
         * Starts as Timeline.EMPTY. While it is empty, getCurrentPlaybackInfo ignores the list and
         * falls back to a search by the player's window.
         */
        public Timeline timeline;
        /**
         * While this is false and both the list and the timeline are non-empty,
         * getCurrentPlaybackInfo uses the head of the list; onSeekProcessed clears it.
         */
        public boolean prepared;

        public MediaPeriodQueue() {
            mediaPeriodInfos = new ArrayList<>();
            periodInfoById = new HashMap<>();
            period = new Timeline.Period();
            timeline = Timeline.EMPTY;
        }

        public boolean isPrepared() {
            return prepared;
        }

        /**
         * On an empty list, playing keeps its previous value rather than becoming null.
         */
        public final void updatePlaying() {
            if (!mediaPeriodInfos.isEmpty()) playing = mediaPeriodInfos.get(0);
        }

        /**
         * Rebinds oldInfo to newTimeline by looking up its period uid. If the uid is absent (-1),
         * oldInfo is returned unchanged and still refers to its previous timeline. Otherwise the
         * window index comes from the period: a period at index 3 that belongs to window 1 yields
         * a new info with windowIndex 1 and the same id.
         */
        public final MediaPeriodInfo resolveMediaPeriodInfo(MediaPeriodInfo oldInfo, Timeline newTimeline) {
            int periodIndex = newTimeline.getIndexOfPeriod(oldInfo.mediaPeriodId.periodUid);
            if (periodIndex == -1) return oldInfo;

            int windowIndex = newTimeline.getPeriod(periodIndex, period).windowIndex;
            return new MediaPeriodInfo(oldInfo.mediaPeriodId, newTimeline, windowIndex);
        }
    }

    public static class AnalyticsCollectorFactory {

        public AnalyticsCollector create(ExoPlayerControl player, ProviderFactory clock) {
            return new AnalyticsCollector(player, clock);
        }
    }

    /**
     * Copy-on-write set: each dispatch loop iterates a snapshot, so a listener can add or remove
     * listeners during a callback without a ConcurrentModificationException. Adding the same
     * listener twice has no effect.
     */
    public final CopyOnWriteArraySet<AnalyticsListener> listeners;
    public final ProviderFactory clock;
    /**
     * Scratch Window reused by createPlaybackInfo to look up a window's default position.
     */
    public final Timeline.Window window;
    public final MediaPeriodQueue mediaPeriodQueue;

    public ExoPlayerControl player;

    /**
     * The clock is required. A null player is accepted here but leaves the field unset, and every
     * later EventTime resolution dereferences it.
     */
    public AnalyticsCollector(ExoPlayerControl player, ProviderFactory clock) {
        if (player != null) {
            this.player = player;
        }

        if (clock == null) {
            throw new NullPointerException();
        }
        this.clock = clock;
        listeners = new CopyOnWriteArraySet<>();
        mediaPeriodQueue = new MediaPeriodQueue();
        window = new Timeline.Window();
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        getCurrentPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onMetadata();
        }
    }

    @Override
    public final void onAudioEnabled(DecoderCounters counters) {
        // Enable events resolve against the current period, while the matching disable events
        // resolve from the playing entry.
        getCurrentPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onDecoderEnabled();
        }
    }

    @Override
    public final void onVideoEnabled(DecoderCounters counters) {
        getCurrentPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onDecoderEnabled();
        }
    }

    @Override
    public final void onAudioSessionId(int audioSessionId) {
        // Audio session changes resolve from the reading entry, not from the head of the queue.
        getPlayingPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onAudioSessionId();
        }
    }

    /**
     * Uses the head of the queue only when the list and the timeline are both non-empty and
     * prepared is false. Otherwise it passes null, so resolvePlaybackInfo searches for the period
     * in the player's current window.
     */
    public final AnalyticsListener.EventTime getCurrentPlaybackInfo() {
        MediaPeriodQueue mediaPeriodQueue = this.mediaPeriodQueue;
        MediaPeriodInfo mediaPeriodInfo = !mediaPeriodQueue.mediaPeriodInfos.isEmpty() && !mediaPeriodQueue.timeline.isEmpty() &&
                !mediaPeriodQueue.prepared ? mediaPeriodQueue.mediaPeriodInfos.get(0) : null;

        return resolvePlaybackInfo(mediaPeriodInfo);
    }

    public final AnalyticsListener.EventTime getPlayingPlaybackInfo() {
        return resolvePlaybackInfo(mediaPeriodQueue.reading);
    }

    public final void onDrmKeysLoaded() {
        getPlayingPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onDrmKeysLoaded();
        }
    }

    /**
     * Iterates over a copy because onMediaPeriodReleased removes entries from mediaPeriodInfos;
     * looping over the live list would throw ConcurrentModificationException.
     */
    public final void releaseMediaPeriods() {
        ArrayList<MediaPeriodInfo> mediaPeriodInfoSnapshot =
                new ArrayList<>(mediaPeriodQueue.mediaPeriodInfos);
        for (MediaPeriodInfo mediaPeriodInfo : mediaPeriodInfoSnapshot) {
            onMediaPeriodReleased(mediaPeriodInfo.windowIndex, mediaPeriodInfo.mediaPeriodId);
        }
    }

    @Override
    public final void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        getPlayingPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onAudioUnderrun();
        }
    }

    @Override
    public final void onVideoDecoderInitialized(
            String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        getPlayingPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onDecoderInitialized();
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        getCurrentPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onIsPlayingChanged();
        }
    }

    @Override
    public final void onAudioDisabled(DecoderCounters counters) {
        // Disable events resolve from the playing entry.
        getLastPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onDecoderDisabled();
        }
    }

    @Override
    public final void onVideoDisabled(DecoderCounters counters) {
        getLastPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onDecoderDisabled();
        }
    }

    @Override
    public final void onVideoInputFormatChanged(Format format) {
        getPlayingPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onDecoderInputFormatChanged();
        }
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        getCurrentPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onRepeatModeChanged();
        }
    }

    /**
     * Resolves from the last entry of the list, or through the window search when the list is
     * empty; onPlayerError uses it for source errors.
     */
    public final AnalyticsListener.EventTime getPreviousPlaybackInfo() {
        MediaPeriodQueue mediaPeriodQueue = this.mediaPeriodQueue;
        return resolvePlaybackInfo(
                mediaPeriodQueue.mediaPeriodInfos.isEmpty() ? null
                        : mediaPeriodQueue.mediaPeriodInfos.get(mediaPeriodQueue.mediaPeriodInfos.size() - 1));
    }

    @Override
    public final void onAudioDecoderInitialized(
            String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        getPlayingPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onDecoderInitialized();
        }
    }

    /**
     * Removes the period from both the map and the list. If it was the reading entry, reading
     * moves to the new head, or to null when none remain; playing is not touched here. Listeners
     * hear of the release only when the id was known, so a second release of the same id notifies
     * no one.
     */
    public final void onMediaPeriodReleased(int windowIndex, PeriodIds.MediaPeriodId mediaPeriodId) {
        getPlaybackInfoForPeriod(windowIndex, mediaPeriodId);
        boolean isRemoved = false;

        MediaPeriodQueue mediaPeriodQueue = this.mediaPeriodQueue;
        MediaPeriodInfo mediaPeriodInfo = mediaPeriodQueue.periodInfoById.remove(mediaPeriodId);
        if (mediaPeriodInfo != null) {
            mediaPeriodQueue.mediaPeriodInfos.remove(mediaPeriodInfo);

            if (mediaPeriodQueue.reading != null &&
                    mediaPeriodId.equals(mediaPeriodQueue.reading.mediaPeriodId)) {

                mediaPeriodQueue.reading = mediaPeriodQueue.mediaPeriodInfos.isEmpty() ? null :
                        mediaPeriodQueue.mediaPeriodInfos.get(0);
            }
            isRemoved = true;
        }

        if (isRemoved) {
            for (AnalyticsListener listener : listeners) {
                listener.onMediaPeriodReleased();
            }
        }
    }

    /**
     * Acts only while prepared is true: it clears the flag, points playing at the head of the
     * queue and notifies. Otherwise the callback is dropped without notifying.
     */
    @Override
    public final void onSeekProcessed() {
        MediaPeriodQueue mediaPeriodQueue = this.mediaPeriodQueue;
        if (mediaPeriodQueue.prepared) {
            mediaPeriodQueue.prepared = false;
            mediaPeriodQueue.updatePlaying();
            getCurrentPlaybackInfo();
            for (AnalyticsListener listener : listeners) {
                listener.onSeekProcessed();
            }
        }
    }

    @Override
    public final void onAudioInputFormatChanged(Format format) {
        getPlayingPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onDecoderInputFormatChanged();
        }
    }

    @Override
    public final void onDroppedFrames(int count, long elapsedMs) {
        getLastPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onDroppedVideoFrames();
        }
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        getCurrentPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onShuffleModeChanged();
        }
    }

    @Override
    public final void onRenderedFirstFrame(Surface surface) {
        getPlayingPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onRenderedFirstFrame();
        }
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        // playing is refreshed before resolving, so the event time reflects the new head of the
        // queue.
        mediaPeriodQueue.updatePlaying();
        getCurrentPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onPositionDiscontinuity();
        }
    }

    @Override
    public final void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        getPlayingPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onVideoSizeChanged();
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        getPlayingPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onSurfaceSizeChanged();
        }
    }

    public final AnalyticsListener.EventTime getLastPlaybackInfo() {
        return resolvePlaybackInfo(mediaPeriodQueue.playing);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        MediaPeriodQueue mediaPeriodQueue = this.mediaPeriodQueue;
        // Rebinds every entry to the new timeline in place. Put with the same id replaces the map
        // value, which keeps the list and the map pointing at the same objects.
        for (int i = 0; i < mediaPeriodQueue.mediaPeriodInfos.size(); i++) {
            MediaPeriodInfo newMediaPeriodInfo =
                    mediaPeriodQueue.resolveMediaPeriodInfo(mediaPeriodQueue.mediaPeriodInfos.get(i), timeline);
            mediaPeriodQueue.mediaPeriodInfos.set(i, newMediaPeriodInfo);
            mediaPeriodQueue.periodInfoById.put(newMediaPeriodInfo.mediaPeriodId, newMediaPeriodInfo);
        }

        // reading is a separate reference that the loop does not update, so it is rebound on its
        // own.
        MediaPeriodInfo reading = mediaPeriodQueue.reading;
        if (reading != null) {
            mediaPeriodQueue.reading = mediaPeriodQueue.resolveMediaPeriodInfo(reading, timeline);
        }

        // The timeline must be stored before updatePlaying and getCurrentPlaybackInfo, which read
        // it to choose between the head of the queue and the window search.
        mediaPeriodQueue.timeline = timeline;
        mediaPeriodQueue.updatePlaying();
        getCurrentPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onTimelineChanged();
        }
    }

    @Override
    public final void onTracksChanged(ElementArray trackGroups,
                                      TrackSelectionArray trackSelections) {
        getCurrentPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onTracksChanged();
        }
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        getCurrentPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onLoadingChanged();
        }
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        getCurrentPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onPlayerStateChanged();
        }
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        getCurrentPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onPlaybackSuppressionReasonChanged();
        }
    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        // Source errors are attributed to the last entry in the list; all other error types go to
        // the current period.
        if (error.type == ExoPlaybackException.TYPE_SOURCE) {
            getPreviousPlaybackInfo();
        } else {
            getCurrentPlaybackInfo();
        }

        for (AnalyticsListener listener : listeners) {
            listener.onPlayerError();
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        getCurrentPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onPlaybackParametersChanged();
        }
    }

    public final void onDrmSessionManagerError(Exception error) {
        getPlayingPlaybackInfo();
        for (AnalyticsListener listener : listeners) {
            listener.onDrmSessionManagerError();
        }
    }

    /**
     * An empty timeline discards the period id. The clock must be a DefaultClock because of the
     * cast. The timeline is compared with the player's by reference, and the window by index, to
     * decide whether the event is for what the player is on now.
     */
    public AnalyticsListener.EventTime createPlaybackInfo(
            Timeline timeline, int windowIndex, PeriodIds.MediaPeriodId mediaPeriodId) {
        if (timeline.isEmpty()) mediaPeriodId = null;

        long realtimeMs = ((DefaultClock) clock).elapsedRealtime();
        boolean isInCurrentTimeline = timeline == player.getCurrentTimeline() &&
                windowIndex == player.getCurrentWindowIndex();

        // Ad periods get the player's current position only when the player is in that exact ad
        // group and ad index, and 0 otherwise. Non-ad periods in the current window get the
        // content position. In another window of a non-empty timeline they get that window's
        // default position, and in an empty timeline 0.
        long eventPositionMs = 0L;
        if (mediaPeriodId != null && mediaPeriodId.isAd()) {
            if (isInCurrentTimeline &&
                    player.getCurrentAdGroupIndex() == mediaPeriodId.adGroupIndex &&
                    player.getCurrentAdIndexInAdGroup() == mediaPeriodId.adIndexInAdGroup) {
                eventPositionMs = player.getCurrentPosition();
            }
        } else if (isInCurrentTimeline) {
            eventPositionMs = player.getContentPosition();
        } else if (!timeline.isEmpty()) {
            eventPositionMs = TimeUnits
                    .usToMs(timeline.getWindow(windowIndex, window).defaultPositionUs);
        }

        // The current playback position and total buffered duration are always taken from the
        // player, whichever period the event is for.
        return new AnalyticsListener.EventTime(realtimeMs, timeline, windowIndex, mediaPeriodId, eventPositionMs,
                player.getCurrentPosition(), player.getTotalBufferedDuration());
    }

    /**
     * A non-null info is used as given. With null, the queue is searched for entries whose period,
     * looked up in the queue's timeline, belongs to the player's current window, and only a single
     * match is used.
     */
    public final AnalyticsListener.EventTime resolvePlaybackInfo(MediaPeriodInfo mediaPeriodInfo) {
        Preconditions.checkNotNull(player);

        if (mediaPeriodInfo == null) {

            int currentWindowIndex = player.getCurrentWindowIndex();
            // Find the single media period info matching the player's current window.
            MediaPeriodInfo currentMediaPeriodInfo = null;
            MediaPeriodQueue mediaPeriodQueue = this.mediaPeriodQueue;
            for (int i = 0; i < mediaPeriodQueue.mediaPeriodInfos.size(); i++) {
                MediaPeriodInfo candidateMediaPeriodInfo = mediaPeriodQueue.mediaPeriodInfos.get(i);
                int periodIndex = mediaPeriodQueue.timeline.getIndexOfPeriod(candidateMediaPeriodInfo
                        .mediaPeriodId.periodUid);

                // Example: entries in windows 0, 1 and 1 with current window 1 give two matches,
                // so the result is reset to null and the fallback below is taken.
                if (periodIndex != -1 &&
                        mediaPeriodQueue.timeline.getPeriod(periodIndex, mediaPeriodQueue.period).windowIndex == currentWindowIndex) {
                    if (currentMediaPeriodInfo != null) {
                        // More than one match is ambiguous.
                        currentMediaPeriodInfo = null;
                        break;
                    }

                    currentMediaPeriodInfo = candidateMediaPeriodInfo;
                }
            }

            // When there is no match or the match is ambiguous, this uses the player's current
            // timeline if the window index is below its window count, otherwise Timeline.EMPTY,
            // with no period id.
            if (currentMediaPeriodInfo == null) {
                Timeline timeline = player.getCurrentTimeline();
                boolean windowIsInTimeline = currentWindowIndex < timeline.getWindowCount();
                return createPlaybackInfo(
                        windowIsInTimeline ? timeline : Timeline.EMPTY, currentWindowIndex, null);
            }

            mediaPeriodInfo = currentMediaPeriodInfo;
        }
        return createPlaybackInfo(
                mediaPeriodInfo.timeline, mediaPeriodInfo.windowIndex, mediaPeriodInfo.mediaPeriodId);
    }

    /**
     * A known id resolves through its stored info. An unknown id is passed with Timeline.EMPTY,
     * which makes createPlaybackInfo drop the id, so the event carries only the window index. A
     * null id uses the player's timeline when windowIndex is in range.
     */
    public final AnalyticsListener.EventTime getPlaybackInfoForPeriod(int windowIndex, PeriodIds.MediaPeriodId mediaPeriodId) {
        Preconditions.checkNotNull(player);
        if (mediaPeriodId != null) {
            MediaPeriodInfo mediaPeriodInfo = mediaPeriodQueue.periodInfoById.get(mediaPeriodId);

            return mediaPeriodInfo != null ? resolvePlaybackInfo(mediaPeriodInfo) :
                    createPlaybackInfo(Timeline.EMPTY, windowIndex, mediaPeriodId);
        } else {
            Timeline timeline = player.getCurrentTimeline();
            boolean windowIsInTimeline = windowIndex < timeline.getWindowCount();
            return createPlaybackInfo(
                    windowIsInTimeline ? timeline : Timeline.EMPTY, windowIndex, null);
        }
    }

    @Override
    public final void onFirstFrameRendered() {
        // No-op.
    }
}
