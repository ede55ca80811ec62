/*
 * Model of a streaming manifest with final fields: version numbers, duration, DVR window length,
 * look-ahead count, live flag, a protection element and the stream elements. Each StreamElement
 * lists its track formats and chunk start times and answers which chunk covers a time and how long
 * a chunk lasts. copy builds a reduced manifest that keeps only the tracks named by a list of
 * SegmentReference keys, grouped under copies of their stream elements. Every other top-level
 * field is carried over unchanged.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.mp4.TrackEncryptionBox;
import com.google.android.exoplayer2.util.Util;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SsManifest implements SegmentIndexFilter<SsManifest> {

    /**
     * Holds a protection system id, its data and the track encryption boxes; the constructor
     * stores the given references.
     */
    public static class ProtectionElement {
        public final TrackEncryptionBox[] trackEncryptions;
        public final UUID systemId;
        public final byte[] data;

        public ProtectionElement(UUID systemId, byte[] data, TrackEncryptionBox[] trackEncryptions) {
            this.systemId = systemId;
            this.data = data;
            this.trackEncryptions = trackEncryptions;
        }
    }

    public static class StreamElement {
        public final String baseUrl;
        public final String language;
        public final int maxHeight;
        public final int maxWidth;
        public final long timeScale;
        public final String name;
        public final long[] chunkStartTimesUs;

        /**
         * chunkCount comes from the size of this list, so chunkStartTimesUs must hold at least as
         * many entries.
         */
        public final List<Long> chunkStartTimes;
        public final String type;
        public final String urlPattern;
        public final Format[] formats;
        public final int streamIndex;
        public final int chunkCount;
        public final int displayWidth;
        public final int displayHeight;
        public final long lastChunkDurationUs;

        public StreamElement(String name, String type, int streamIndex, String baseUrl,
                long timeScale, String urlPattern, int maxWidth, int maxHeight, int displayWidth, int displayHeight, String language,
                Format[] formats, List<Long> chunkStartTimes, long[] chunkStartTimesUs,
                long lastChunkDurationUs) {
            this.name = name;
            this.type = type ;
            this.streamIndex = streamIndex ;
            this.baseUrl = baseUrl;
            this.timeScale = timeScale ;
            this.urlPattern = urlPattern ;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.displayWidth = displayWidth ;
            this.displayHeight = displayHeight ;
            this.language = language;
            this.formats = formats;
            this.chunkStartTimes = chunkStartTimes;
            this.chunkStartTimesUs = chunkStartTimesUs;
            this.lastChunkDurationUs = lastChunkDurationUs;
            this.chunkCount = chunkStartTimes.size();
        }

        /**
         * Returns the same stream with a new format array; the chunk list and array are shared
         * with this element, not copied.
         */
        public StreamElement copyWithTracks(Format[] formats) {
            return new StreamElement(
                this.name,
                this.type,
                this.streamIndex,
                this.baseUrl,
                this.timeScale,
                this.urlPattern,
                this.maxWidth,
                this.maxHeight,
                this.displayWidth,
                this.displayHeight,
                this.language,
                formats,
                this.chunkStartTimes,
                this.chunkStartTimesUs,
                this.lastChunkDurationUs
            );
        }

        /**
         * Index of the last chunk that starts at or before timeUs, clamped into range. With starts
         * 0, 2000000 and 4000000, a time of 3000000 gives 1, exactly 2000000 gives 1, and a time
         * before 0 gives 0.
         */
        public int getChunkIndex(long timeUs) {
            return Util.binarySearchFloor(this.chunkStartTimesUs, timeUs, true, true);
        }

        /**
         * The last chunk uses lastChunkDurationUs; any other chunk lasts until the next one
         * starts, so with starts 0 and 2000000, chunk 0 lasts 2000000.
         */
        public long getChunkDuration(int chunkIndex) {
            return chunkIndex == this.chunkCount - 1 ?
                    this.lastChunkDurationUs :
                    this.chunkStartTimesUs[chunkIndex + 1] - this.chunkStartTimesUs[chunkIndex];
        }

    }

    public final int majorVersion;

    public final int minorVersion;
    public final long durationUs;

    public final int lookAheadCount;
    public final long dvrWindowLengthUs;
    public final boolean isLive;
    public final ProtectionElement protectionElement;
    public final StreamElement[] streamElements;

    public SsManifest(int majorVersion, int minorVersion, long durationUs, long dvrWindowLengthUs, int lookAheadCount,
        boolean isLive, ProtectionElement protectionElement, StreamElement[] streamElements) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.durationUs = durationUs;
        this.dvrWindowLengthUs = dvrWindowLengthUs;
        this.lookAheadCount = lookAheadCount;
        this.isLive = isLive;
        this.protectionElement = protectionElement;
        this.streamElements = streamElements;
    }

    @Override
    public SsManifest copy(List<SegmentReference> streams) {
        // The keys are copied before sorting, so the caller's list keeps its order.
        ArrayList<SegmentReference> streamKeys = new ArrayList<SegmentReference>(streams);
        Collections.sort(streamKeys);
        List<StreamElement> manifestStreams = new ArrayList<>();
        List<Format> manifestTracks = new ArrayList<>();
        StreamElement streamElement = null;
        for(int i = 0 ; i < streamKeys.size() ; i++) {
            final SegmentReference streamKey = streamKeys.get(i);
            final StreamElement currentStreamElement = streamElements[streamKey.groupIndex];
            // A new stream element, compared by reference, flushes the formats gathered so far
            // into a copy of the previous element. This groups correctly only when the sort places
            // keys of one element next to each other. For sorted keys with group and track (0,0),
            // (0,1), (2,3), element 0 gets formats 0 and 1, and element 2 gets format 3.
            if(currentStreamElement != streamElement && streamElement != null) {
                manifestStreams.add(streamElement.copyWithTracks(manifestTracks.toArray(new Format[0])));
                manifestTracks.clear();
            }
            final Format[] trackFormats = currentStreamElement.formats;
            manifestTracks.add(trackFormats[streamKey.trackIndex]);
            streamElement = currentStreamElement;
        }
        // Flushes the last group; with an empty key list nothing is added, and the result has no
        // stream elements.
        if(streamElement != null) {
            manifestStreams.add(streamElement.copyWithTracks(manifestTracks.toArray(new Format[0])));
        }
        return new SsManifest(this.majorVersion, this.minorVersion, this.durationUs, this.dvrWindowLengthUs, this.lookAheadCount, this.isLive, this.protectionElement, manifestStreams.toArray(new StreamElement[0]));
    }

}
