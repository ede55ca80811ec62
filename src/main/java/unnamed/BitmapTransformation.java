package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Base for bitmap transformations that resolve size and reuse the input when unchanged.
 */
public abstract class BitmapTransformation implements Transformation<Bitmap> {

    @Override
    public final CacheValue<Bitmap> transform(Context context, CacheValue<Bitmap> resource, int width, int height) {
        if (!DimensionUtil.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + width + " or height: " + height + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool bitmapPool = Glide.a(context).bitmapPool;
        Bitmap toTransform = resource.get();
        // Integer.MIN_VALUE means original size, so the source bitmap's dimension is used.
        int outWidth = width == Integer.MIN_VALUE ? toTransform.getWidth() : width;
        int outHeight = height == Integer.MIN_VALUE ? toTransform.getHeight() : height;
        Bitmap transformed = a(bitmapPool, toTransform, outWidth, outHeight);
        // If the subclass returns the same bitmap, the original resource is passed on instead of a
        // new wrapper.
        return !toTransform.equals(transformed) ? BitmapResource.obtain(transformed, bitmapPool) : resource;
    }

    public abstract Bitmap a(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
