package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

/**
 * A BitmapCache's own pool: Glide's LRU bitmap pool (up to a total byte size, bitmaps handed out
 * again for gets of the same size and config), under the project's BitmapPool type.
 */
public class GlideLruBitmapPool extends LruBitmapPool implements BitmapPool {

    /** Default limit: 8 MB of bitmaps. */
    public static final long DEFAULT_MAX_SIZE = 8L * 1024 * 1024;

    public GlideLruBitmapPool() {
        this(DEFAULT_MAX_SIZE);
    }

    public GlideLruBitmapPool(long maxSize) {
        super(maxSize);
    }
}
