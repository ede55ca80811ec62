package unnamed;

import android.graphics.Bitmap;

/**
 * Keeps bitmaps for reuse, so that decoding does not allocate a new one each time.
 */
public interface BitmapPool {
    /** Drops every kept bitmap. */
    void clearMemory();

    /** Returns a bitmap of the size and config, with all pixels transparent. */
    Bitmap get(int width, int height, Bitmap.Config config);

    /** Returns a bitmap of the size and config whose pixels may hold anything. */
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    /** Gives a bitmap to the pool; the caller no longer uses it. */
    void put(Bitmap bitmap);

    /** Lets go of bitmaps as the system asks, at the given trim-memory level. */
    void trimMemory(int level);
}
