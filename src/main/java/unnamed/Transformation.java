package unnamed;

import com.bumptech.glide.load.engine.Resource;
import android.content.Context;

/**
 * Because it extends DigestableKey, every transformation can also act as a key.
 */
public interface Transformation<T> extends DigestableKey, com.bumptech.glide.load.Transformation<T> {

    /**
     * Returns a transformed version of the given resource.
     */
    Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
