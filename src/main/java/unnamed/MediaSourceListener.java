package unnamed;

/** Told of the media periods a media source releases. */
public interface MediaSourceListener {

    void onMediaPeriodReleased(int windowIndex, PeriodIds.MediaPeriodId mediaPeriodId);
}
