package unnamed;

import com.google.android.exoplayer2.C;

/**
 * A media buffer and its flags: end of stream (4) and decode only ({@link Integer#MIN_VALUE}).
 */
public abstract class Buffer {
    public int flags;

    /** Clears the flags, ready for reuse. */
    public void clear() {
        flags = 0;
    }

    public final boolean isDecodeOnly() {
        return (flags & Integer.MIN_VALUE) != 0;
    }

    public final boolean isEndOfStream() {
        return (flags & C.BUFFER_FLAG_END_OF_STREAM) != 0;
    }

    public final void addFlag(int flag) {
        flags |= flag;
    }
}
