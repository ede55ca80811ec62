/*
 * Lets a Downsampler decode ByteBuffer sources. decode wraps the buffer in an InputStream with
 * ByteBufferUtil.toStream and passes the size arguments and Options on unchanged, so the returned
 * Resource is whatever the Downsampler builds from that stream.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferStreamDecoder implements ResourceDecoder {
    public final Downsampler decoder;
    
    public ByteBufferStreamDecoder(final Downsampler decoder) {
        this.decoder = decoder;
    }
    
    /**
     * Asks the decoder and accepts every source. A source that is not a ByteBuffer throws
     * ClassCastException.
     */
    @Override
    public boolean handles(final Object source, final Options options2) throws IOException {
        final ByteBuffer byteBuffer = (ByteBuffer) source;
        this.decoder.handles(byteBuffer);
        return true;
    }
    
    @Override
    public Resource decode(final Object source, final int n, final int n2, final Options options2) throws IOException {
        // n and n2 take the requested-width and requested-height slots of the Downsampler's stream
        // decode call.
        return this.decoder.decode(ByteBufferUtil.toStream((ByteBuffer) source), n, n2, options2);
    }
}
