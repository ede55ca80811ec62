package unnamed;

import java.nio.ByteBuffer;

/**
 * A buffer of encoded input for a decoder, with the time of its sample.
 */
public class InputBuffer extends Buffer {
    public ByteBuffer data;
    public long timeUs;

    /** Makes sure data holds at least length more bytes after its position, keeping what it holds. */
    public void ensureSpaceForWrite(int length) {
        if (data == null) {
            data = ByteBuffer.allocate(length);
            return;
        }
        int position = data.position();
        int requiredCapacity = position + length;
        if (data.capacity() >= requiredCapacity) {
            return;
        }
        ByteBuffer newData = ByteBuffer.allocate(requiredCapacity);
        data.flip();
        newData.put(data);
        data = newData;
    }

    @Override
    public void clear() {
        super.clear();
        if (data != null) {
            data.clear();
        }
    }
}
