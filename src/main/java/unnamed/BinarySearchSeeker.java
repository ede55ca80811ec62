package unnamed;

import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Seeks by narrowing a byte interval around a target timestamp until it is at most
 * searchRangeThreshold bytes wide, then reads through.
 */
public abstract class BinarySearchSeeker {
    public final Seeker seeker;
    public final int searchRangeThreshold;
    public final BinarySearchSeekMap seekMap;
    @Nullable
    public SearchInterval pendingSegment;

    public BinarySearchSeeker(
            TimestampConverter timestampConverter,
            Seeker seeker,
            long durationUs,
            long floorTimePosition,
            long ceilingTimePosition,
            long floorBytePosition,
            long ceilingBytePosition,
            long approxBytesPerFrame,
            int searchRangeThreshold) {
        this.seeker = seeker;
        this.searchRangeThreshold = searchRangeThreshold;
        this.seekMap = new BinarySearchSeekMap(
                timestampConverter,
                durationUs,
                floorTimePosition,
                ceilingTimePosition,
                floorBytePosition,
                ceilingBytePosition,
                approxBytesPerFrame);
    }

    /**
     * A new interval is built only when the target changes, so repeated calls for the same time
     * keep bounds already narrowed by earlier search calls.
     */
    public final void setSearchTarget(long timeUs) {
        if (pendingSegment == null || pendingSegment.searchTarget != timeUs) {
            // Throws ClassCastException for any converter other than IdentityTimestampConverter.
            long adjustedTimeUs = ((IdentityTimestampConverter) seekMap
                    .timestampConverter).convert(timeUs);
            pendingSegment = new SearchInterval(
                    timeUs,
                    adjustedTimeUs,
                    seekMap.floorTimePosition,
                    seekMap.ceilingTimePosition,
                    seekMap.floorBytePosition,
                    seekMap.ceilingBytePosition,
                    seekMap.approxBytesPerFrame);
        }
    }

    /**
     * Returns 0 when no reseek is needed, or 1 after storing a position in seekPositionHolder.a;
     * the caller then seeks and calls again. setSearchTarget must run first, and again after each
     * finished search, because finishing clears pendingSegment.
     */
    public int search(ExtractorInput input, PositionHolder seekPositionHolder,
                      SeekOperationParams params)
            throws InterruptedException, IOException {
        Seeker seeker = this.seeker;
        Preconditions.checkNotNull(seeker);
        while (true) {
            SearchInterval seekOperationSegment = this.pendingSegment;
            Preconditions.checkNotNull(seekOperationSegment);
            long floorPosition = seekOperationSegment.lowBound;
            long ceilingPosition = seekOperationSegment.highBound;
            long searchPosition = seekOperationSegment.estimatedPosition;

            // Compares the byte span of the interval, not its time span.
            if (ceilingPosition - floorPosition <= searchRangeThreshold) {
                // We are within searchRange bytes of our target (small enough amount of bytes that we
                // can read it relatively cheaply), and should report back a coarse position and read
                // through to it manually.
                finishSearch(false, floorPosition);
                return resolvePosition(input, floorPosition, seekPositionHolder);
            }
            // Skip to the search position if it is close enough, otherwise ask for a seek to it.
            if (!skipToPosition(input, searchPosition)) {
                // The estimate is behind or too far ahead, so the caller seeks to it; the next
                // call resumes with the same interval.
                return resolvePosition(input, searchPosition, seekPositionHolder);
            }
            // Perform a seekOperation within the parameters, and adjust the seek operation segment to fit
            // the result.
            input.peekPosition = 0;
            SearchResult result = seeker.seek(input, seekOperationSegment.targetBound, params);
            switch (result.type) {
                case SearchResult.TYPE_NO_TIMESTAMP:
                    // As we have no timestamp to work with within this parameter range, we should
                    // report our search target position as the target (nearest to timestamp found)
                    // and then read through to it manually.
                    finishSearch(false, searchPosition);
                    return resolvePosition(input, searchPosition, seekPositionHolder);
                case SearchResult.TYPE_POSITION_UNDERESTIMATED:
                    // The found frame is before the target, raise the floor to it.
                    seekOperationSegment.lowestCommonTimestamp = result.timestampUs;
                    // Raising the floor and re-estimating keeps the next probe between the new
                    // bounds.
                    seekOperationSegment.lowBound = result.position;
                    seekOperationSegment.estimatedPosition =
                            SearchInterval.estimatePosition(
                                    seekOperationSegment.targetBound,
                                    seekOperationSegment.lowestCommonTimestamp,
                                    seekOperationSegment.highestCommonTimestamp,
                                    seekOperationSegment.lowBound,
                                    seekOperationSegment.highBound,
                                    seekOperationSegment.searchStride);
                    break;
                case SearchResult.TYPE_POSITION_OVERESTIMATED:
                    // The found frame is after the target, lower the ceiling to it.
                    seekOperationSegment.highestCommonTimestamp = result.timestampUs;
                    seekOperationSegment.highBound = result.position;
                    seekOperationSegment.estimatedPosition =
                            SearchInterval.estimatePosition(
                                    seekOperationSegment.targetBound,
                                    seekOperationSegment.lowestCommonTimestamp,
                                    seekOperationSegment.highestCommonTimestamp,
                                    seekOperationSegment.lowBound,
                                    seekOperationSegment.highBound,
                                    seekOperationSegment.searchStride);
                    break;
                case SearchResult.TYPE_SUCCESS:
                    // We found the timestamp we wanted within the parameters, finish the seek operation
                    // manually by reading to desired frame.
                    finishSearch(true, result.position);
                    // pendingSegment is already cleared, so only the skip and the return remain.
                    skipToPosition(input, result.position);
                    return resolvePosition(input, result.position, seekPositionHolder);
                default:
                    throw new IllegalStateException("Invalid case");
            }
        }
    }

    public final int resolvePosition(ExtractorInput input, long position, PositionHolder seekPositionHolder) {
        if (position == input.position) {
            // No need to reseek, we are at the correct position.
            return 0;
        } else {
            // Report the position to seek to.
            seekPositionHolder.position = position;
            return 1;
        }
    }

    public final boolean skipToPosition(ExtractorInput input, long position)
            throws IOException, InterruptedException {
        // For example, position 1,000 with bytesToSkip = 300,000 exceeds 262,144 and returns
        // false.
        long bytesToSkip = position - input.position;
        // Only skip forward, and by at most 256 KiB.
        if (bytesToSkip >= 0 && bytesToSkip <= 262144L) {
            // The 262,144 bound keeps this cast within int range.
            input.skipFully((int) bytesToSkip);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Neither argument is read here; this only clears the interval and notifies the seeker.
     */
    public final void finishSearch(boolean didSucceed, long foundNearestToTarget) {
        this.pendingSegment = null;
        this.seeker.onSearchFinished();
    }

    /**
     * Seek map that estimates byte positions by interpolating between the floor and ceiling.
     */
    public static class BinarySearchSeekMap implements SeekMap {
        public final TimestampConverter timestampConverter;
        public final long durationUs;
        public final long floorTimePosition;
        public final long ceilingTimePosition;
        public final long floorBytePosition;
        public final long ceilingBytePosition;
        public final long approxBytesPerFrame;

        public BinarySearchSeekMap(TimestampConverter timestampConverter,
                                   long durationUs,
                                   long floorTimePosition,
                                   long ceilingTimePosition,
                                   long floorBytePosition,
                                   long ceilingBytePosition,
                                   long approxBytesPerFrame) {
            this.timestampConverter = timestampConverter;
            this.durationUs = durationUs;
            this.floorTimePosition = floorTimePosition;
            this.ceilingTimePosition = ceilingTimePosition;
            this.floorBytePosition = floorBytePosition;
            this.ceilingBytePosition = ceilingBytePosition;
            this.approxBytesPerFrame = approxBytesPerFrame;
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            // Throws ClassCastException for any converter other than IdentityTimestampConverter.
            long adjustedTimeUs = ((IdentityTimestampConverter) timestampConverter).convert(timeUs);
            long estimatedPosition =
                    SearchInterval.estimatePosition(
                            adjustedTimeUs,
                            floorTimePosition,
                            ceilingTimePosition,
                            floorBytePosition,
                            ceilingBytePosition,
                            approxBytesPerFrame
                    );
            // The same estimated point is returned as both seek points.
            SeekPoint timeAndPosition = new SeekPoint(timeUs, estimatedPosition);
            return new SeekPoints(timeAndPosition, timeAndPosition);
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public boolean isSeekable() {
            return true;
        }
    }

    /**
     * Used to hold the result of a single seek operation.
     */
    public static final class SearchResult {
        /**
         * SUCCESS and NO_TIMESTAMP end the search; the two estimate types narrow the interval and
         * loop.
         */
        public static final int TYPE_SUCCESS = 0;
        public static final int TYPE_NO_TIMESTAMP = -3;
        public static final int TYPE_POSITION_UNDERESTIMATED = -2;
        public static final int TYPE_POSITION_OVERESTIMATED = -1;
        /**
         * The timestamp is Long.MIN_VALUE + 1; search reads timestampUs only for the two estimate
         * types.
         */
        public static final SearchResult RESULT_NO_TIMESTAMP =
                new SearchResult(TYPE_NO_TIMESTAMP, -9223372036854775807L, -1L);
        public final int type;
        public final long timestampUs;
        public final long position;

        public SearchResult(int type, long timestampUs, long position) {
            this.type = type;
            this.timestampUs = timestampUs;
            this.position = position;
        }

        public static SearchResult overestimatedResult(long timestampUs, long position) {
            return new SearchResult(TYPE_POSITION_OVERESTIMATED, timestampUs, position);
        }

        public static SearchResult underestimatedResult(long timestampUs, long position) {
            return new SearchResult(TYPE_POSITION_UNDERESTIMATED, timestampUs, position);
        }

        /**
         * The timestamp is the same Long.MIN_VALUE + 1 as above and is never read for a success.
         */
        public static SearchResult targetFoundResult(long targetPosition) {
            return new SearchResult(TYPE_SUCCESS, -9223372036854775807L, targetPosition);
        }
    }


    /**
     * Used to hold the timestamp/position state across seeks within a seek operation.
     */
    public static class SearchInterval {

        /**
         * The seek time this interval was created for.
         */
        public final long searchTarget;

        /**
         * The target timestamp handed to the seeker.
         */
        public final long targetBound;

        /**
         * The ceiling byte position.
         */
        public long highBound;

        /**
         * The ceiling timestamp.
         */
        public long highestCommonTimestamp;

        /**
         * The floor byte position.
         */
        public long lowBound;

        /**
         * The floor timestamp.
         */
        public long lowestCommonTimestamp;

        /**
         * The approximate number of bytes per frame.
         */
        public final long searchStride;

        /**
         * The next byte position to search at.
         */
        public long estimatedPosition;

        /**
         * The second argument becomes targetBound and drives the first estimate.
         */
        public SearchInterval(
                long searchTarget,
                long searchTargetRate,
                long floorTimePosition,
                long ceilingTimePosition,
                long floorBytePosition,
                long ceilingBytePosition,
                long approxBytesPerFrame) {
            this.searchTarget = searchTarget;
            this.targetBound = searchTargetRate;
            this.lowestCommonTimestamp = floorTimePosition;
            this.highestCommonTimestamp = ceilingTimePosition;
            this.lowBound = floorBytePosition;
            this.highBound = ceilingBytePosition;
            this.searchStride = approxBytesPerFrame;
            this.estimatedPosition =
                    estimatePosition(
                            searchTargetRate,
                            floorTimePosition,
                            ceilingTimePosition,
                            floorBytePosition,
                            ceilingBytePosition,
                            approxBytesPerFrame);
        }

        /**
         * For example, times 0 to 1,000,000, bytes 0 to 100,000, 1,000 bytes per frame and timeUs
         * 500,000 give a delta of 50,000. The first value handed on is then 50,000 - 1,000 - 2,500
         * = 46,500, with bounds 0 and 99,999.
         */
        public static long estimatePosition(
                long timeUs,
                long floorTime,
                long ceilingTime,
                long floorPosition,
                long ceilingPosition,
                long approxBytesPerFrame) {
            // Spans under two bytes or two time units cannot be interpolated, and this also keeps
            // the time divisor at least 2.
            if (floorPosition + 1 >= ceilingPosition || floorTime + 1 >= ceilingTime) {
                return floorPosition;
            }
            // Negative when timeUs is before floorTime, which makes the delta negative.
            long timeSinceFloor = timeUs - floorTime;
            long totalTimeBetweenFloorAndCeiling = ceilingTime - floorTime;
            long totalPositionBetweenFloorAndCeiling = ceilingPosition - floorPosition;
            // The ratio is a float, so precision drops on large spans.
            long positionDelta = (long) (timeSinceFloor
                    * ((float) totalPositionBetweenFloorAndCeiling / totalTimeBetweenFloorAndCeiling));
            // Interpolate linearly, then step back by one frame and a twentieth of the offset.
            return Util.constrainValue(
                    positionDelta + floorPosition - approxBytesPerFrame - positionDelta / 20,
                    floorPosition,
                    ceilingPosition - 1);
        }
    }

    /**
     * Converts seek times into target times; see {@link IdentityTimestampConverter}.
     */
    public interface TimestampConverter {
    }

    /**
     * Passes the incoming value through unchanged.
     */
    public static final class IdentityTimestampConverter implements TimestampConverter {
        /**
         * Returns timeUs unchanged, so targetBound always equals searchTarget.
         */
        public long convert(long timeUs) {
            return timeUs;
        }
    }

    /** Passed unchanged to {@link Seeker#seek}. */
    public static final class SeekOperationParams {
    }

    /**
     * Searches the input for a target timestamp.
     */
    public interface Seeker {
        /**
         * The result type decides whether search narrows the interval, finishes, or reports that
         * no timestamp was found.
         */
        SearchResult seek(ExtractorInput input, long targetBound, SeekOperationParams params)
                throws IOException, InterruptedException;

        void onSearchFinished();
    }
}
