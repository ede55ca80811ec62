package unnamed;

import android.util.SparseArray;

import java.io.IOException;

/**
 * Handles extracted sample data.
 */
public final class ChunkExtractorOutput implements RewardSource {

    /**
     * Provides the outputs to which the tracks are bound.
     */
    public interface TrackBundle {
    }

    public final StreamExtractor extractorOutput;
    public final int primaryTrackType;
    public final Format primaryFormat;

    public final SparseArray<ChunkTrackOutput> trackOutputs;

    public TrackBundle trackBundle;
    /**
     * Set after the first initTracks so the extractor gets this output only once.
     */
    public boolean initialized;
    public long endTimeUs;
    public Format[] trackFormats;

    public ChunkExtractorOutput(StreamExtractor extractorOutput, int primaryTrackType, Format primaryFormat) {
        this.extractorOutput = extractorOutput;
        this.primaryTrackType = primaryTrackType;
        this.primaryFormat = primaryFormat;
        trackOutputs = new SparseArray<>();
    }

    /**
     * Initializes the output to write samples to the provided {@link TrackBundle}.
     * A time of -9223372036854775807 means the time is unset.
     *
     * @param trackBundle     The {@link TrackBundle} to receive samples.
     * @param startTimeUs     The start position in microseconds, or unset to not apply a start position.
     * @param mediaEndTimeUs  The end position in microseconds, or unset if the end position is not known in advance.
     */
    public void initTracks(TrackBundle trackBundle, long startTimeUs, long mediaEndTimeUs) {
        this.trackBundle = trackBundle;
        endTimeUs = mediaEndTimeUs;
        // The first call seeks only when a start time is given. Later calls always seek, to 0 when
        // the start is unset, and rebind existing track outputs to the new bundle.
        if (!initialized) {
            extractorOutput.setOutput(this);
            if (startTimeUs != -9223372036854775807L) {
                extractorOutput.seek(0, startTimeUs);
            }
            initialized = true;
        } else {
            extractorOutput.seek(0, startTimeUs== -9223372036854775807L ? 0 : startTimeUs);
            for (int i = 0; i< trackOutputs.size(); i++) {
                trackOutputs.valueAt(i).bind(trackBundle, mediaEndTimeUs);
            }
        }
    }

    // RewardSource implementation.

    @Override
    public RewardOutcome drawReward(int id, int type) {
        // One output per id, created on first request. Once clear has taken the formats, a new id
        // fails the state check.
        ChunkTrackOutput trackOutput = trackOutputs.get(id);
        if (trackOutput == null) {
            Preconditions.checkState(trackFormats== null);
            trackOutput =
                    new ChunkTrackOutput(
                            id, type, type== primaryTrackType ? primaryFormat : null);
            trackOutput.bind(trackBundle, endTimeUs);
            trackOutputs.put(id, trackOutput);
        }
        return trackOutput;
    }

    @Override
    public void clear() {
        // Takes each track's current format in ascending id order; a track whose format was never
        // set gives null.
        Format[] trackFormats = new Format[trackOutputs.size()];
        for (int i = 0; i< trackOutputs.size(); i++) {
            trackFormats[i] = trackOutputs.valueAt(i).format;
        }
        this.trackFormats = trackFormats;
    }

    /**
     * The seek map is not used.
     */
    @Override
    public void setListener(SeekMap seekMap) {
        // Do nothing.
    }

    /**
     * A {@link RewardOutcome} that forwards to an underlying {@link RewardOutcome} once a
     * {@link TrackBundle} is known and an output format has been set.
     */
    public static final class ChunkTrackOutput implements RewardOutcome {

        public final int trackKey;
        public final Format fallbackFormat;

        public long cutoffUs;

        /**
         * The output to which method calls are forwarded.
         */
        public RewardOutcome delegate;
        public final int trackType;
        public final ByteSourceTrackOutput dummyOutput;
        public Format format;

        public ChunkTrackOutput(int id, int type, Format fallbackFormat) {
            this.trackKey = id;
            this.trackType = type;
            this.fallbackFormat = fallbackFormat;
            dummyOutput = new ByteSourceTrackOutput();
        }

        public void bind(TrackBundle trackBundle, long cutoffUs) {
            // Without a bundle, writes are dropped into the dummy output and the cutoff stays as
            // it was.
            if (trackBundle == null) {
                delegate = dummyOutput;
                return;
            }
            this.cutoffUs = cutoffUs;
            MediaChunkTrackBundle bundle = (MediaChunkTrackBundle) trackBundle;
            // Picks the bundle's output registered for this track's type.
            RewardOutcome output;
            // The bundle's first output whose type matches wins; with no match the track writes to
            // a fresh throwaway output.
            int i = 0;
            while (true) {
                if (i >= bundle.trackTypes.length) {
                    AppLogger.error("BaseMediaChunkOutput", "Unmatched track of type: " + trackType);
                    output = new ByteSourceTrackOutput();
                    break;
                }
                if (trackType == bundle.trackTypes[i]) {
                    output = bundle.outputs[i];
                    break;
                }
                i++;
            }
            delegate = output;
            // Repeats a format already received so the new delegate has it before any samples.
            if (format != null) {
                delegate.setFormat(format);
            }
        }

        // RewardOutcome implementation.
        @Override
        public void setFormat(Format format) {
            // When a fallback exists, the received format is merged with it.
            this.format = fallbackFormat != null ? format.mergeWith(fallbackFormat) : format;
            delegate.setFormat(this.format);
        }

        @Override
        public int writeData(ExtractorInput input, int length, boolean allowEndOfInput)
                throws IOException, InterruptedException {
            return delegate.writeData(input, length, allowEndOfInput);
        }

        @Override
        public void writeData(ByteSource buffer, int length) {
            delegate.writeData(buffer, length);
        }

        @Override
        public void writeMetadata(
                long timeUs,
                int flags,
                int size,
                int offset,
                RewardOutcome.CryptoData cryptoData) {
            // The first sample at or after the cutoff, and every later one, goes to the dummy
            // output until the next bind.
            if (cutoffUs != -9223372036854775807L && timeUs >= cutoffUs) {
                delegate = dummyOutput;
            }
            delegate.writeMetadata(timeUs, flags, size, offset, cryptoData);
        }

    }
}
