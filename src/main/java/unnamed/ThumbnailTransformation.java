/*
 * A Glide bitmap transformation that shows a thumbnail whole inside the requested size, keeping
 * its aspect ratio. The fixed ID goes into the disk cache key. Every instance is equal to every
 * other and shares one hash, so Glide's caches treat output from any instance as the same
 * transformation.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Fits a slide page's thumbnail, shown until the page's image or video is ready, inside the page.
 */
public class ThumbnailTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    /**
     * These bytes are hashed into the disk cache key, so changing them stops earlier cached
     * results from matching.
     */
    private static final byte[] ID = "unnamed.ThumbnailTransformation".getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Scales by the smaller of the two ratios and never crops: 400x200 into 100x100 gives
        // ratios 0.25 and 0.5, so the result is 100x50.
        return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which lets a cached result be reused whichever instance
        // made it.
        return o instanceof ThumbnailTransformation;
    }

    @Override
    public int hashCode() {
        // Derived from the class name alone, so it agrees with equals.
        return ThumbnailTransformation.class.getName().hashCode();
    }
}
