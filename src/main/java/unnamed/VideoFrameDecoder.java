package unnamed;

/**
 * Decodes video frames; its ByteBuffer initializer reads the video through a
 * {@link ByteBufferMediaDataSource}.
 */
public final class VideoFrameDecoder {

    public static final class ByteBufferInitializer {
    }
}
