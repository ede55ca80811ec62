package unnamed;

/**
 * A media buffer and its flags: end of stream (4) and decode only ({@link Integer#MIN_VALUE}).
 */
public abstract class nz5 {
    public int flags;

    /** Clears the flags, ready for reuse. */
    public void clear() {
        flags = 0;
    }

    public final boolean isDecodeOnly() {
        return (flags & Integer.MIN_VALUE) != 0;
    }

    public final boolean isEndOfStream() {
        return (flags & 4) != 0;
    }

    public final void addFlag(int flag) {
        flags |= flag;
    }
}
