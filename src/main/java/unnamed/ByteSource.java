package unnamed;

/**
 * A byte array read from front to back: the bytes before the position were read, the bytes up to
 * the limit are left.
 */
public final class ByteSource {
    public byte[] data;
    public int position;
    public int limit;

    /** Creates a source with no bytes. */
    public ByteSource() {
        this.data = new byte[0];
    }

    /** Creates a source of the given number of zero bytes, all of them left to read. */
    public ByteSource(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    /** Creates a source that reads the whole array. */
    public ByteSource(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    /** Starts over on the given array, read in full. */
    public void reset(byte[] data) {
        this.data = data;
        this.limit = data.length;
        this.position = 0;
    }

    /** Starts over with the given number of bytes to read, growing the array if it is too small. */
    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    /** Reads four bytes as a big-endian unsigned value. */
    public long readUnsignedInt() {
        return (data[position++] & 0xFFL) << 24 | (data[position++] & 0xFFL) << 16
                | (data[position++] & 0xFFL) << 8 | (data[position++] & 0xFFL);
    }

    /** Reads three bytes as a big-endian unsigned value. */
    public int readUnsignedInt24() {
        return (data[position++] & 0xFF) << 16 | (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    /** Reads four bytes as a synchsafe int (ID3): the low 7 bits of each byte, big-endian. */
    public int readSynchSafeInt() {
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
        int b3 = readUnsignedByte();
        int b4 = readUnsignedByte();
        return (b1 << 21) | (b2 << 14) | (b3 << 7) | b4;
    }
}
