package unnamed;

/**
 * A decoder of subtitles, told the playback position so that it gives the subtitles due by then.
 */
public interface SubtitleDecoderInterface {
    void setPositionUs(long positionUs);

    /** Returns an empty input buffer, or null if none is free. */
    Object dequeueInputBuffer() throws Exception;

    void queueInputBuffer(Object inputBuffer) throws Exception;

    /** Returns the next decoded output buffer, or null if none is ready. */
    Object dequeueOutputBuffer() throws Exception;

    void flush();

    void release();
}
