package unnamed;

/**
 * Holds the id type of a media period, as the playback state names it.
 */
public final class PeriodIds {

    private PeriodIds() {
    }

    /** Identifies a period of the timeline by its uid (ExoPlayer's MediaPeriodId). */
    public static class MediaPeriodId extends com.google.android.exoplayer2.source.MediaPeriodId {

        public MediaPeriodId(Object periodUid) {
            super(periodUid);
        }
    }
}
