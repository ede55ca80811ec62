package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**提供位图池以及按位图配置的请求*/
public interface BitmapPoolProvider {
	/**
	 * Both request getters are keyed by bitmap config; the pool is obtained from a context.
	 */
	ImageRequest getConfigPool(Bitmap.Config config);
	ImageRequest getConfigCache(Bitmap.Config config);
	BitmapStore getBitmapPool(Context context);
}
