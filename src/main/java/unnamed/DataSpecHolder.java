package unnamed;

/**
 * Offsets the timestamps of a stream so that its first sample lands at a chosen time.
 */
public class DataSpecHolder {
    /** Marks a stream whose timestamps are not offset. */
    public static final long DO_NOT_OFFSET = Long.MAX_VALUE;
    private static final long TIME_UNSET = -9223372036854775807L;

    public long firstSampleTimestampUs;
    public long timestampOffsetUs;
    public long lastSampleTimestampUs = TIME_UNSET;

    /**
     * Returns the offset added to the timestamps: 0 when they are not offset, unset until the first
     * sample was seen.
     */
    public long getDurationUs() {
        if (firstSampleTimestampUs == DO_NOT_OFFSET) {
            return 0;
        }
        return lastSampleTimestampUs == TIME_UNSET ? TIME_UNSET : timestampOffsetUs;
    }

    /** One more than the largest 33-bit 90 kHz timestamp. */
    private static final long MAX_PTS_PLUS_ONE = 0x200000000L;

    /**
     * Turns a 33-bit 90 kHz timestamp into microseconds on the offset timeline. A timestamp that
     * wrapped around is taken in the wrap closest to the last sample.
     */
    public long adjustTimestamp(long pts90Khz) {
        if (pts90Khz == TIME_UNSET) {
            return TIME_UNSET;
        }
        if (lastSampleTimestampUs != TIME_UNSET) {
            long lastPts = lastSampleTimestampUs * 90000 / 1000000;
            long closestWrapCount = (lastPts + (MAX_PTS_PLUS_ONE / 2)) / MAX_PTS_PLUS_ONE;
            long ptsWrapBelow = pts90Khz + (MAX_PTS_PLUS_ONE * (closestWrapCount - 1));
            long ptsWrapAbove = pts90Khz + (MAX_PTS_PLUS_ONE * closestWrapCount);
            pts90Khz = Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts)
                    ? ptsWrapBelow : ptsWrapAbove;
        }
        long timeUs = pts90Khz * 1000000 / 90000;
        if (lastSampleTimestampUs == TIME_UNSET && firstSampleTimestampUs != DO_NOT_OFFSET) {
            // the first sample fixes the offset that lands it at firstSampleTimestampUs
            timestampOffsetUs = firstSampleTimestampUs - timeUs;
        }
        lastSampleTimestampUs = timeUs;
        return timeUs + timestampOffsetUs;
    }
}
