package unnamed;

/**
 * How a media track's sample buffers are sized and handed over.
 */
public interface BufferSpec {
}
