/*
 * Declares three lookups: two keyed by a Bitmap.Config that return ImageLoaders, and one that
 * returns a BitmapPool for a Context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**提供位图池以及按位图配置的请求*/
public interface BitmapPoolProvider {
	ImageLoaders getConfigPool(Bitmap.Config config);
	ImageLoaders getConfigCache(Bitmap.Config config);
	BitmapPool getBitmapPool(Context context);
}
