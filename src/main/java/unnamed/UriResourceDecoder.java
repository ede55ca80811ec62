/*
 * Glide decoder from android.resource URIs to Bitmaps. It asks ResourceDrawableDecoder for a
 * Drawable at the requested size, then draws it into a Bitmap with the shared BitmapPool.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;
import com.bumptech.glide.load.engine.Resource;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;

public class UriResourceDecoder implements ResourceDecoder<Uri, Bitmap> {
    public final BitmapPool bitmapPool;
    public final ResourceDrawableDecoder uriLoader;

    public UriResourceDecoder(ResourceDrawableDecoder uriLoader, BitmapPool bitmapPool) {
        this.uriLoader = uriLoader;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(Uri source, Options options) throws IOException {
        // Only the android.resource scheme is accepted; file, content and http URIs go to other
        // decoders.
        return "android.resource".equals(source.getScheme());
    }

    @Override
    public Resource<Bitmap> decode(Uri source, int width, int height, Options options) throws IOException {
        final Resource<Drawable> dr = uriLoader.decode(source, width, height, options);
        // A null Drawable result is passed back as null; otherwise the Drawable is converted at
        // the same width and height.
        return dr == null ? null : DrawableToBitmapConverter.convert(bitmapPool, dr.get(), width, height);
    }
}
