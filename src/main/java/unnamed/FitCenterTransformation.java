/*
 * Glide bitmap transformation that scales images with fit-center; every instance counts as
 * identical, so cache keys built from it match across instances.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public class FitCenterTransformation extends BitmapTransformation {

    public static final byte[] idBytes;

    static {
        idBytes = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(DigestableKey.UTF_8);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap, int width, int height) {
        return TransformationUtils.fitCenter(pool, bitmap, width, height);
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on type alone, which matches hashCode, since that uses the same fixed id
        // string.
        return o instanceof FitCenterTransformation;
    }

    @Override
    public int hashCode() {
        return "com.bumptech.glide.load.resource.bitmap.FitCenter".hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Feeds the precomputed UTF-8 id bytes, so the disk cache key never varies.
        messageDigest.update(idBytes);
    }
}
