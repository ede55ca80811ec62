/*
 * Pools bitmaps keyed by their size in bytes and lets through only bitmaps that are neither
 * recycled nor immutable. A bitmap that fails the check is dropped on recycle and makes acquire
 * return null. A bitmap that passes is erased to transparent before it is handed out.
 */
package unnamed;

import com.facebook.imageutils.BitmapUtil;
import android.graphics.Bitmap;
import android.graphics.Color;

/** A pool backend for bitmaps. */
public class BitmapBackend extends ObjectPool {
  @Override
  public int computeKey(Object value) {
    return BitmapUtil.getSizeInBytes((Bitmap) value);
  }

  @Override
  public void recycle(Object value) {
    Bitmap bitmap = (Bitmap) value;
    if (isReusable(bitmap)) {
      super.recycle(bitmap);
    }
  }

  @Override
  public Object acquire(int size) {
    Bitmap bitmap = (Bitmap) super.acquire(size);
    if (bitmap == null || !isReusable(bitmap)) {
      return null;
    }
    // Clears the pixels left by the previous user, so callers start from an empty image.
    bitmap.eraseColor(Color.TRANSPARENT);
    return bitmap;
  }

  /** Returns whether this bitmap may be reused. */
  public boolean isReusable(Bitmap bitmap) {
    if (bitmap == null) {
      return false;
    }
    if (bitmap.isRecycled()) {
      Logger.warn("BitmapPoolBackend", "Cannot reuse a recycled bitmap: %s", bitmap);
      return false;
    }
    if (!bitmap.isMutable()) {
      Logger.warn("BitmapPoolBackend", "Cannot reuse an immutable bitmap: %s", bitmap);
      return false;
    }
    return true;
  }
}
