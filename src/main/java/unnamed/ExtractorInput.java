package unnamed;

import java.io.IOException;

/**
 * Media data read by an extractor: bytes are read at the position, and can be looked at ahead of
 * it from the peek position without being consumed.
 */
public abstract class ExtractorInput {
    /** Offset of the next byte to read, from the start of the stream. */
    public long position;
    /** Offset of the next byte to peek, relative to the position. */
    public int peekPosition;
    /** Length of the stream, or -1 if it is not known. */
    public long length;

    /**
     * Reads up to length bytes into the target and returns how many were read, or -1 at the end of
     * the input.
     */
    public abstract int readBytes(byte[] target, int offset, int length)
            throws IOException, InterruptedException;

    /**
     * Reads exactly length bytes into the target. Returns false if the end of the input was reached
     * before any byte was read and that is allowed.
     */
    public abstract boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException;

    /**
     * Copies exactly length bytes from the peek position into the target and advances the peek
     * position. Returns false if the end of the input was reached first and that is allowed.
     */
    public abstract boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException;

    /**
     * Advances the peek position by length bytes. Returns false if the end of the input was reached
     * first and that is allowed.
     */
    public abstract boolean advancePeekPosition(int length, boolean allowEndOfInput)
            throws IOException, InterruptedException;

    /** Skips exactly length bytes: they are read and dropped. */
    public abstract void skipFully(int length) throws IOException, InterruptedException;
}
