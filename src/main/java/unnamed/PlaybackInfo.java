/*
 * Holds one snapshot of a player's playback state: timeline, current and loading period ids,
 * content positions, state, loading flag and track selection. Most fields are final, so a change
 * means a new instance: createDummy builds the starting state, and withTrackInfo and
 * withNewPosition copy every field they do not replace. Only the current, buffered and total
 * buffered positions are volatile, so they can be updated in place and read from other threads.
 */
package unnamed;

import com.google.android.exoplayer2.trackselection.TrackSelectorResult;

public final class PlaybackInfo {

    public final Timeline timeline;
    public final Object periodUid;

    public final long requestedContentPositionUs;
    public volatile long positionUs;
    public volatile long bufferedPositionUs;
    public volatile long totalBufferedDurationUs;
    public final long contentPositionUs;
    public final int playbackState;

    public final PeriodIds.MediaPeriodId periodId;

    public final PeriodIds.MediaPeriodId loadingPeriodId;

    public final boolean isLoading;

    public final ElementArray trackGroups;
    public final TrackSelectorResult trackSelectorResult;


    /**
     * Placeholder media period id used while the timeline is empty.
     */
    public static final PeriodIds.MediaPeriodId DUMMY_MEDIA_PERIOD_ID = new PeriodIds.MediaPeriodId(new Object());

    /**
     * Parameter order differs from field declaration order, and several neighbouring parameters
     * are long, so swapped arguments still compile; check the order at every call.
     */
    public PlaybackInfo(Timeline timeline, Object periodUid, PeriodIds.MediaPeriodId periodId, long requestedContentPositionUs,
                        long contentPositionUs, int playbackState, boolean isLoading,
                        ElementArray trackGroups, TrackSelectorResult trackSelectorResult,
                        PeriodIds.MediaPeriodId loadingPeriodId, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs) {
        this.timeline = timeline;
        this.periodUid = periodUid;
        this.periodId = periodId;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.contentPositionUs = contentPositionUs;
        this.playbackState = playbackState;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.loadingPeriodId = loadingPeriodId;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
    }

    /**
     * Starting state before any media: empty timeline and track groups, the placeholder id as both
     * playing and loading period, and startPositionUs as requested, buffered and current position.
     * For example, startPositionUs 0 gives all three positions 0 and a total buffered duration of
     * 0.
     */
    public static PlaybackInfo createDummy(long startPositionUs, TrackSelectorResult emptyTrackSelectorResult) {
        return new PlaybackInfo(
                Timeline.EMPTY,
                /* periodUid= */ null,
                DUMMY_MEDIA_PERIOD_ID,
                startPositionUs,
                /* contentPositionUs= */ -9223372036854775807L,
                1,
                /* isLoading= */ false,
                ElementArray.EMPTY,
                emptyTrackSelectorResult,
                DUMMY_MEDIA_PERIOD_ID,
                startPositionUs,
                /* totalBufferedDurationUs= */ 0,
                startPositionUs);
    }

    /**
     * The volatile positions are copied as read at call time, so later updates to this instance do
     * not reach the copy.
     */
    public PlaybackInfo withTrackInfo(ElementArray trackGroups, TrackSelectorResult trackSelectorResult) {
        return new PlaybackInfo(
                timeline,
                periodUid,
                periodId,
                requestedContentPositionUs,
                contentPositionUs,
                playbackState,
                isLoading,
                trackGroups,
                trackSelectorResult,
                loadingPeriodId,
                bufferedPositionUs,
                totalBufferedDurationUs,
                positionUs);
    }

    /**
     * Get the id of the first period of the timeline's first window.
     *
     * @param ignoreFinal Not used.
     * @param window A window that the method fills while looking up the period.
     * @return The period id, or the placeholder id if the timeline is empty.
     */
    public PeriodIds.MediaPeriodId getPeriodIdFromWindow(boolean ignoreFinal, Timeline.Window window) {
        // Checked first because an empty timeline has no window to look up.
        if (timeline.isEmpty()) {
            return DUMMY_MEDIA_PERIOD_ID;
        }

        Timeline firsWindow = this.timeline;

        // getWindow fills the caller's window and returns it, so firstPeriodIndex is the index of
        // the first window's first period.
        int windowTypeIndex = firsWindow.getWindow(firsWindow.getFirstWindowIndex(), window).firstPeriodIndex;

        return new PeriodIds.MediaPeriodId(timeline.getUidOfPeriod(windowTypeIndex));

    }

    public PlaybackInfo withNewPosition(
            PeriodIds.MediaPeriodId periodId,
            long positionUs,
            long requestedContentPositionUs,
            long totalBufferedDurationUs) {
        PlaybackInfo playbackInfo;
        // positionUs fills both the requested content position and the current position; the
        // passed requestedContentPositionUs survives only as contentPositionUs, and only for an ad
        // period. For an ad with positionUs 5000 and requestedContentPositionUs 2000, the copy
        // holds 5000, 2000 and 5000; for a non-ad period the middle value is the same sentinel
        // createDummy uses. The buffered position is carried over unchanged.
        playbackInfo =
                new PlaybackInfo(
                        timeline,
                        periodUid,
                        periodId,
                        positionUs,
                        periodId.isAd() ? requestedContentPositionUs : -9223372036854775807L,
                        playbackState,
                        isLoading,
                        trackGroups,
                        trackSelectorResult,
                        loadingPeriodId,
                        bufferedPositionUs,
                        totalBufferedDurationUs,
                        positionUs);

        return playbackInfo;
    }
}
