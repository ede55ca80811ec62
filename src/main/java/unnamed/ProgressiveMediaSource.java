/*
 * Media source for one URI that publishes a single-period timeline and builds a
 * ProgressiveMediaPeriod for each createPeriod call. prepareSource stores the transfer listener
 * and publishes the current duration and seekability. Periods later report updates through
 * onSourceInfoRefreshed, which republishes only when something changed. Each period gets a fresh
 * DataSource from the factory, and releasePeriod tears that period down.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public final class ProgressiveMediaSource extends BaseMediaSource implements ProgressiveMediaPeriod.Listener {
    public final DataSource.Factory dataSourceFactory;
    public final ExtractorsFactory extractorsFactory;
    public final Uri uri;
    public final Object tag;
    public final String customCacheKey;
    public final int continueLoadingCheckIntervalBytes;
    public final LoadErrorPolicy loadErrorPolicy;
    public long timelineDurationUs;
    public boolean timelineIsSeekable;
    public TransferListener transferListener;

    public ProgressiveMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
            LoadErrorPolicy loadErrorPolicy, String customCacheKey, int continueLoadingCheckIntervalBytes,
            Object tag) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.loadErrorPolicy = loadErrorPolicy;
        this.customCacheKey = customCacheKey;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
        // -9223372036854775807L marks a duration that is not known yet
        this.timelineDurationUs = -9223372036854775807L;
        this.tag = tag;
    }

    @Override
    public void prepareSource(TransferListener mediaTransferListener) {
        this.transferListener = mediaTransferListener;
        notifySourceInfoRefreshed(this.timelineDurationUs, this.timelineIsSeekable);
    }

    /**
     * An unknown duration keeps the last known one, and an update that changes neither duration
     * nor seekability publishes nothing.
     */
    public void onSourceInfoRefreshed(long j, boolean z) {
        if(j == -9223372036854775807L) {
            j = this.timelineDurationUs;
        }
        if (this.timelineDurationUs == j && this.timelineIsSeekable == z) {
            return;
        }
        notifySourceInfoRefreshed(j, z);
    }

    /**
     * Stores the values before building the timeline, so later calls to onSourceInfoRefreshed
     * compare against what was last published; the same duration is passed twice, along with zero
     * offsets.
     */
    public final void notifySourceInfoRefreshed(long j, boolean z) {
        this.timelineDurationUs = j;
        this.timelineIsSeekable = z;
        refreshSourceInfo(new SinglePeriodTimeline(this.timelineDurationUs, this.timelineDurationUs, 0, 0,
                this.timelineIsSeekable, false, this.tag), (Object) null);
    }

    @Override
    public void releaseSourceInternal() {
    }

    @Override
    public MediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocation, long startPositionUs) {
        DataSource createDataSource = this.dataSourceFactory.createDataSource();
        // The transfer listener is attached only if prepareSource ran before this call; otherwise
        // the new data source gets none.
        if (this.transferListener != null) {
            createDataSource.addTransferListener(this.transferListener);
        }
        return new ProgressiveMediaPeriod(this.uri, createDataSource, this.extractorsFactory.createExtractors(),
                this.loadErrorPolicy, this.createEventDispatcher(id), this, allocation, this.customCacheKey,
                this.continueLoadingCheckIntervalBytes);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        ProgressiveMediaPeriod progressiveMediaPeriod = (ProgressiveMediaPeriod) mediaPeriod;
        // Sample queues are drained only once the period has been prepared.
        if (progressiveMediaPeriod.prepared) {
            SampleQueue[] sampleQueues = progressiveMediaPeriod.sampleQueues;
            int length = sampleQueues.length;
            for (int i = 0; i < length; i++) {
                sampleQueues[i].discardToEnd();
            }
        }
        progressiveMediaPeriod.loader.release(progressiveMediaPeriod);
        // Pending handler messages and the callback are cleared, and released is set, before
        // listeners are told through the dispatcher.
        progressiveMediaPeriod.handler.removeCallbacksAndMessages((Object) null);
        progressiveMediaPeriod.callback = null;
        progressiveMediaPeriod.released = true;
        progressiveMediaPeriod.eventDispatcher.mediaPeriodReleased();
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {

    }

}
