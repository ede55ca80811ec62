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

    /** Space that reads whose bytes are dropped go into. */
    public final byte[] scratchSpace = new byte[4096];

    /**
     * Drops up to length bytes that were already peeked and returns how many, 0 if none were
     * peeked. The position moves only with {@link #commitBytesRead}.
     */
    public abstract int skipFromPeekBuffer(int length);

    /**
     * Reads from the underlying source into the target at offset + bytesAlreadyRead, up to length
     * - bytesAlreadyRead bytes, and returns how many, or -1 at the end of the input where that is
     * allowed (else it throws EOFException). The position moves only with
     * {@link #commitBytesRead}.
     */
    public abstract int readFromDataSource(byte[] target, int offset, int length, int bytesAlreadyRead,
            boolean allowEndOfInput) throws IOException, InterruptedException;

    /** Moves the position past bytes read or skipped; -1 (the end of the input) moves nothing. */
    public void commitBytesRead(int bytesRead) {
        if (bytesRead != -1) {
            position += bytesRead;
        }
    }
}
