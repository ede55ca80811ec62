/*
 * A bitmap cache that owns a bitmap pool created with each instance.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapCache extends BaseCache<Bitmap> {
  public final BitmapPool bitmapStore = new GlideLruBitmapPool();
}
