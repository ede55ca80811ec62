package unnamed;

/** Bytes read front to back from a read position (ParcelableBytes, ByteSourceTrackOutput). */
public class sc6 {
    /** The bytes. */
    public byte[] a;
    /** The read position. */
    public int b;

    public sc6(byte[] data) {
        this.a = data;
    }

    /** Reads the next four bytes as an unsigned big-endian int. */
    public long l() {
        long value = ((a[b] & 0xFFL) << 24) | ((a[b + 1] & 0xFFL) << 16) | ((a[b + 2] & 0xFFL) << 8) | (a[b + 3] & 0xFFL);
        b += 4;
        return value;
    }

    /** Moves the read position. */
    public void e(int position) {
        b = position;
    }
}
