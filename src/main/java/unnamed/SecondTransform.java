package unnamed;

/**
 * A step that appends a run of raw bytes of the text in binary shift: a 5-bit shift code and the
 * run length (in 5 bits up to 31 bytes; for longer runs 0 and then the length less 31 in 11 bits),
 * then the bytes, 8 bits each. A run of 32 to 62 bytes is written as two shifts, of 31 bytes and
 * of the rest.
 */
public final class SecondTransform extends ByteTransform {
    public final int start;
    public final int byteCount;

    public SecondTransform(ByteTransform parent, int start, int byteCount) {
        super(parent);
        this.start = start;
        this.byteCount = byteCount;
    }

    @Override
    public void apply(BitArray bitArray, byte[] bytes) {
        for (int i = 0; i < byteCount; i++) {
            if (i == 0 || (i == 31 && byteCount <= 62)) {
                bitArray.appendBits(31, 5);
                if (byteCount > 62) {
                    bitArray.appendBits(byteCount - 31, 16);
                } else if (i == 0) {
                    bitArray.appendBits(Math.min(byteCount, 31), 5);
                } else {
                    bitArray.appendBits(byteCount - 31, 5);
                }
            }
            bitArray.appendBits(bytes[start + i], 8);
        }
    }
}
