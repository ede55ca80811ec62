package unnamed;

import com.bumptech.glide.load.engine.Resource;
import java.io.IOException;

/**
 * Decoder that turns a frame source into a pooled bitmap cache value.
 */
public final class BitmapStreamDecoder implements ResourceDecoder {

    public final BitmapPool mBitmapPool;

    public BitmapStreamDecoder(BitmapPool bitmapPool) {
        mBitmapPool = bitmapPool;
    }

    @Override
    public boolean canDecode(Object source, DecodeOptions options)
            throws IOException {
        GifFrameSource frameSource = (GifFrameSource) source;
        // Accepts every source once the cast succeeds; a different source type throws
        // ClassCastException.
        return true;
    }

    @Override
    public Resource decode(Object input, int width, int height,
                                         DecodeOptions options)
            throws IOException {
        return BitmapCacheValues.obtain(((GifDecoderState) input).getFrame(), mBitmapPool);
    }

}
