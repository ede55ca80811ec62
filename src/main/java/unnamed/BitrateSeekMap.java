package unnamed;

import com.google.android.exoplayer2.extractor.SeekPoint;

/**
 * Seeks in a stream of constant bitrate by proportion: the byte position of a time is the first
 * frame's position plus the bytes played in that time, rounded down to a whole frame.
 */
public final class BitrateSeekMap implements SeekMap {

    private static final long TIME_UNSET = -9223372036854775807L;

    public final long inputLength;
    public final long firstFrameBytePosition;
    public final int frameSize;
    public final long dataSize;
    /** In bits per second. */
    public final int bitrate;
    public final long durationUs;

    /**
     * @param inputLength the stream's length in bytes, or -1 if not known (the stream is then not
     *     seekable)
     * @param firstFrameBytePosition where the first frame starts
     * @param bitrate the stream's bitrate in bits per second
     * @param frameSize the size of a frame in bytes, or -1 if not known
     */
    public BitrateSeekMap(long inputLength, long firstFrameBytePosition, int bitrate, int frameSize) {
        this.inputLength = inputLength;
        this.firstFrameBytePosition = firstFrameBytePosition;
        this.frameSize = frameSize == -1 ? 1 : frameSize;
        this.bitrate = bitrate;
        if (inputLength == -1) {
            dataSize = -1;
            durationUs = TIME_UNSET;
        } else {
            dataSize = inputLength - firstFrameBytePosition;
            durationUs = getTimeUsAtPosition(inputLength);
        }
    }

    @Override
    public boolean isSeekable() {
        return dataSize != -1;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        if (dataSize == -1) {
            SeekPoint start = new SeekPoint(0, firstFrameBytePosition);
            return new SeekPoints(start, start);
        }
        long position = getFramePositionForTimeUs(timeUs);
        long seekTimeUs = getTimeUsAtPosition(position);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, position);
        if (seekTimeUs >= timeUs || position + frameSize >= inputLength) {
            return new SeekPoints(seekPoint, seekPoint);
        }
        // The point found is before the time asked for, so the next frame is offered as well.
        long nextPosition = position + frameSize;
        return new SeekPoints(seekPoint, new SeekPoint(getTimeUsAtPosition(nextPosition), nextPosition));
    }

    /** The time at which the byte at the given position plays. */
    public long getTimeUsAtPosition(long position) {
        return Math.max(0, position - firstFrameBytePosition) * 8L * 1000000L / bitrate;
    }

    private long getFramePositionForTimeUs(long timeUs) {
        long positionOffset = (timeUs * bitrate) / (8L * 1000000L);
        // Rounded down to a whole frame, and kept inside the data.
        positionOffset = (positionOffset / frameSize) * frameSize;
        positionOffset = Math.max(0, Math.min(positionOffset, dataSize - frameSize));
        return firstFrameBytePosition + positionOffset;
    }
}
