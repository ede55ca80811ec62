package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Adapts a stream decoder to ByteBuffer sources by wrapping the buffer as an InputStream.
 */
public class ByteBufferStreamDecoder implements ResourceDecoder {
    public final StreamDecoder decoder;
    
    public ByteBufferStreamDecoder(final StreamDecoder decoder) {
        this.decoder = decoder;
    }
    
    /**
     * Resets the decoder and accepts every source. A source that is not a ByteBuffer throws
     * ClassCastException.
     */
    @Override
    public boolean handles(final Object source, final Options2 options2) throws IOException {
        final ByteBuffer byteBuffer = (ByteBuffer) source;
        this.decoder.reset();
        return true;
    }
    
    @Override
    public CacheValue decode(final Object source, final int n, final int n2, final Options2 options2) throws IOException {
        return this.decoder.decode(ByteBufferUtil.toInputStream((ByteBuffer) source), n, n2, options2, StreamDecoder.OPTIONS);
    }
}
