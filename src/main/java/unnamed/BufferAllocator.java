package unnamed;

/**
 * Buffers come from a fresh byte array pool each call, sized within fixed bounds.
 */
public class BufferAllocator implements BufferFactory {
    public Buffer2 createBuffer(int capacity) {
        // Capacity is clamped to the range 4 KiB .. 1 MiB.
        return new BoundedBuffer(
                new ByteArrayPool(),
                Math.min(1024 * 1024, Math.max(4096, capacity)));
    }
}
