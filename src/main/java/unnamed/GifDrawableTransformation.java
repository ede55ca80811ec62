/*
 * Applies a bitmap transformation to a GIF by running it on the first frame, then giving the
 * drawable that transformation together with the transformed frame. The same GIF resource is
 * returned. Equality, hash code and the disk cache key all delegate to the wrapped bitmap
 * transformation, so wrappers around equal transformations compare and cache alike.
 */
package unnamed;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public class GifDrawableTransformation implements Transformation<GifDrawable> {
  public final Transformation<Bitmap> bitmapTransformation;

  public GifDrawableTransformation(Transformation<Bitmap> transformation) {
    Preconditions.checkNotNull(transformation, "Argument must not be null");
    this.bitmapTransformation = transformation;
  }

  @Override
  public Resource<GifDrawable> transform(
      Context context, Resource<GifDrawable> resource, int outWidth, int outHeight) {
    GifDrawable drawable = resource.get();
    Bitmap firstFrame = drawable.getFirstFrame();
    BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
    BitmapResource bitmapResource = new BitmapResource(firstFrame, bitmapPool);
    Resource<Bitmap> transformedBitmapResource =
        bitmapTransformation.transform(
            context, bitmapResource, outWidth, outHeight);
    // When the transformation returned a different resource, the temporary wrapper around the
    // first frame is recycled to the pool. When it returned the input itself, that bitmap is still
    // in use and must not be released.
    if (!bitmapResource.equals(transformedBitmapResource)) {
      bitmapResource.recycle();
    }
    Bitmap transformedBitmap = transformedBitmapResource.get();
    drawable.setFrameTransformation(bitmapTransformation, transformedBitmap);
    // The input resource is returned because the drawable now carries the frame transformation
    // itself.
    return resource;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof GifDrawableTransformation) {
      GifDrawableTransformation other = (GifDrawableTransformation) o;
      return bitmapTransformation.equals(other.bitmapTransformation);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return bitmapTransformation.hashCode();
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    bitmapTransformation.updateDiskCacheKey(messageDigest);
  }
}
