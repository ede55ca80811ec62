package unnamed;

import android.content.Context;

/**
 * Because it extends DigestableKey, every transformation can also act as a key.
 */
public interface Transformation<T> extends DigestableKey {

    /**
     * Returns a transformed version of the given resource.
     */
    CacheValue<T> transform(Context context, CacheValue<T> resource, int outWidth, int outHeight);
}
