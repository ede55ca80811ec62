package unnamed;

/**
 * One entry of a zip file as its local header describes it.
 */
public final class co6 {
    /** The entry's file name; null until the header's name has been read. */
    public final String a;
    /** The number of bytes of the entry's data that follow the header. */
    public final long b;
    /** The compression method (0 stored, 8 deflated). */
    public final int c;
    /** True when the sizes follow the data in a data descriptor instead of the header. */
    public final boolean d;
    /** True when the header is not a local file header: the entries have ended. */
    public final boolean e;
    /** The header's extra field. */
    public final byte[] f;

    public co6(String a, long b, int c, boolean d, boolean e, byte[] f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
