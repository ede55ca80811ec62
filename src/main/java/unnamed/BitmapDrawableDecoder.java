/*
 * Adapts a Glide bitmap decoder so that it produces BitmapDrawables instead. It accepts exactly
 * the sources the wrapped decoder accepts, decodes with it, and wraps the resulting bitmap
 * resource using the given Resources. Both constructor arguments are checked for null before being
 * stored.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
   public final ResourceDecoder<DataType, Bitmap> decoder;
   public final Resources resources;

   public BitmapDrawableDecoder(Resources resources, ResourceDecoder<DataType, Bitmap> decoder) {
      ItemLatexFormatter.requireNonNull(resources, "Argument must not be null");
      this.resources = resources;
      ItemLatexFormatter.requireNonNull(decoder, "Argument must not be null");
      this.decoder = decoder;
   }

   @Override
   public Resource<BitmapDrawable> decode(DataType source, int width, int height, Options options) throws IOException {
      // LazyBitmapDrawableResource.obtain returns null for a null bitmap resource, so a failed
      // decode passes through as null rather than throwing.
      Resource<Bitmap> decoded = this.decoder.decode(source, width, height, options);
      return LazyBitmapDrawableResource.obtain(this.resources, decoded);
   }

   @Override
   public boolean handles(DataType source, Options options) throws IOException {
      return this.decoder.handles(source, options);
   }
}
