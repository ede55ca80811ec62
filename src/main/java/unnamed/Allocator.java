package unnamed;

/**
 * Hands out the byte ranges that media samples are buffered in, and takes them back.
 */
public interface Allocator {
    /** Returns a range to write into; it is the caller's until it is released. */
    ByteRange allocate();

    void release(ByteRange byteRange);

    void release(ByteRange[] byteRanges);

    /** Lets go of the free ranges beyond what the target buffer size needs. */
    void trim();

    /** The number of bytes in ranges that are handed out. */
    int getTotalBytes();

    /** Called when the player is reset; the allocator may give its memory back. */
    void reset();
}
