package unnamed;

/**
 * A step that appends a fixed value of a given number of bits, such as a character code or a
 * latch or shift to another mode.
 */
public final class FirstTransform extends ByteTransform {
    public final short value;
    public final short bitCount;

    public FirstTransform(ByteTransform parent, int value, int bitCount) {
        super(parent);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public void apply(BitArray bitArray, byte[] bytes) {
        bitArray.appendBits(value, bitCount);
    }
}
