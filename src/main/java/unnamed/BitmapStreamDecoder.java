/*
 * Decodes the next frame of a GIF decoder into a pooled bitmap resource for Glide. Any source is
 * accepted. The requested width and height are ignored, so the frame comes at whatever size the
 * decoder yields.
 */
package unnamed;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.Resource;
import java.io.IOException;

public final class BitmapStreamDecoder implements ResourceDecoder {

    public final BitmapPool mBitmapPool;

    public BitmapStreamDecoder(BitmapPool bitmapPool) {
        mBitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(Object source, Options options)
            throws IOException {
        GifDecoder frameSource = (GifDecoder) source;
        return true;
    }

    @Override
    public Resource decode(Object input, int width, int height,
                                         Options options)
            throws IOException {
        // Glide's BitmapResource.obtain gives null when getNextFrame yields no frame. Otherwise
        // the resource is tied to the pool given at construction.
        return BitmapResource.obtain(((GifDecoder) input).getNextFrame(), mBitmapPool);
    }

}
