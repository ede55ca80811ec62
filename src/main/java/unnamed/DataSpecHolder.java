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
}
