/*
 * Bitmap pool that keeps nothing: each get allocates a fresh bitmap, and each put recycles the
 * bitmap at once, so it must not be used afterwards.
 */
package unnamed;

import android.graphics.Bitmap;

public class NonPoolingBitmapPool implements BitmapPool {
   @Override
   public void clearMemory() {
   }

   @Override
   public Bitmap get(int width, int height, Bitmap.Config config) {
      return Bitmap.createBitmap(width, height, config);
   }

   @Override
   public Bitmap getDirty(int width, int height, Bitmap.Config config) {
      return Bitmap.createBitmap(width, height, config);
   }

   @Override
   public void put(Bitmap bitmap) {
      bitmap.recycle();
   }

   @Override
   public void trimMemory(int level) {
   }
}
