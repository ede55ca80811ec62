package unnamed;

/** Bytes that can be read once, front to back (ForwardingBuffer hands the reads on). */
public interface ReadableBuffer {
    int readableBytes();

    int readUnsignedByte();

    void readBytes(byte[] dest, int destOffset, int length);

    ReadableBuffer readBytes(int length);
}
