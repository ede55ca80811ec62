/*
 * Glide bitmap transformation base. It rejects invalid target sizes, turns the Integer.MIN_VALUE
 * "original size" marker into the source bitmap's own width or height, and hands the pixel work to
 * the abstract transform together with Glide's bitmap pool. The result is wrapped as a new
 * resource only when the subclass returned a different bitmap.
 */
package unnamed;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import android.content.Context;
import android.graphics.Bitmap;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int width, int height) {
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + width + " or height: " + height + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // Example: width Integer.MIN_VALUE on a 400-pixel-wide source gives outWidth 400; any
        // other valid width is used as given.
        int outWidth = width == Integer.MIN_VALUE ? toTransform.getWidth() : width;
        int outHeight = height == Integer.MIN_VALUE ? toTransform.getHeight() : height;
        Bitmap transformed = transform(bitmapPool, toTransform, outWidth, outHeight);
        // Returning the same bitmap keeps the caller's resource. A new bitmap is wrapped in a
        // BitmapResource tied to the pool, so it can be returned there when released.
        return !toTransform.equals(transformed) ? BitmapResource.obtain(transformed, bitmapPool) : resource;
    }

    /**
     * Receives already resolved sizes, never the Integer.MIN_VALUE marker.
     */
    public abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
