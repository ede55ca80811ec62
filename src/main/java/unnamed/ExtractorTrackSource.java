package unnamed;

import android.media.MediaExtractor;

/**
 * A track source read through a MediaExtractor, limited to a time range of the media.
 */
public class ExtractorTrackSource implements TrackSource {

    public final MediaExtractor mediaExtractor;
    public final TrimRange range;

    public ExtractorTrackSource(MediaExtractor mediaExtractor, TrimRange range) {
        this.mediaExtractor = mediaExtractor;
        this.range = range;
    }

    /** The track of the sample the extractor is at, or -1 when no sample is left. */
    public int getSampleTrackIndex() {
        return mediaExtractor.getSampleTrackIndex();
    }

    /** The flags (MediaExtractor.SAMPLE_FLAG_*) of the sample the extractor is at. */
    public int getSampleFlags() {
        return mediaExtractor.getSampleFlags();
    }
}
