package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public class CircleCropTransformation extends BaseBitmapTransformation {

    /**
     * ID drives equals, hashCode and the disk cache key. Changing it makes earlier cached results
     * unreachable.
     */
    private static final String ID = "com.bumptech.glide.load.resource.bitmap.CircleCrop.1";
    public static final byte[] ID_BYTES = ID.getBytes(CacheKey.CHARSET);

    @Override
    public Bitmap transformBitmap(ReusableBitmapPool pool, Bitmap toTransform,
                                  int outWidth, int outHeight) {
        return BitmapTransformUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // The transformation has no parameters, so all instances are equal. This is consistent
        // with the constant hashCode.
        return o instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the ID bytes enter the cache key.
        messageDigest.update(ID_BYTES);
    }
}
