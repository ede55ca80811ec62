package unnamed;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps put bitmaps, up to a total byte size, and hands them out again for gets of the same width,
 * height and config; the least recently put bitmap goes first when the pool is full.
 */
public class BitmapPool2 implements BitmapPool {

    /** Default limit: 8 MB of bitmaps. */
    public static final long DEFAULT_MAX_SIZE = 8L * 1024 * 1024;

    public final long maxSize;
    public long currentSize;
    public final Map<String, ArrayDeque<Bitmap>> bitmapsByKey = new HashMap<>();
    /** Keys of the kept bitmaps, least recently put first. */
    public final List<String> putOrder = new ArrayList<>();

    public BitmapPool2() {
        this(DEFAULT_MAX_SIZE);
    }

    public BitmapPool2(long maxSize) {
        this.maxSize = maxSize;
    }

    public static String keyOf(int width, int height, Bitmap.Config config) {
        return width + "x" + height + ":" + config;
    }

    @Override
    public synchronized void clearMemory() {
        trimToSize(0);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        Bitmap bitmap = getDirty(width, height, config);
        bitmap.eraseColor(Color.TRANSPARENT);
        return bitmap;
    }

    @Override
    public synchronized Bitmap getDirty(int width, int height, Bitmap.Config config) {
        String key = keyOf(width, height, config);
        ArrayDeque<Bitmap> bitmaps = bitmapsByKey.get(key);
        if (bitmaps != null && !bitmaps.isEmpty()) {
            Bitmap bitmap = bitmaps.pollLast();
            putOrder.remove(putOrder.lastIndexOf(key));
            currentSize -= bitmap.getAllocationByteCount();
            return bitmap;
        }
        return Bitmap.createBitmap(width, height, config);
    }

    /** Keeps a mutable bitmap for reuse; any other bitmap, or one larger than the pool, is recycled. */
    @Override
    public synchronized void put(Bitmap bitmap) {
        int size = bitmap.getAllocationByteCount();
        if (bitmap.isRecycled() || !bitmap.isMutable() || size > maxSize) {
            bitmap.recycle();
            return;
        }
        String key = keyOf(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        ArrayDeque<Bitmap> bitmaps = bitmapsByKey.get(key);
        if (bitmaps == null) {
            bitmaps = new ArrayDeque<>();
            bitmapsByKey.put(key, bitmaps);
        }
        bitmaps.addLast(bitmap);
        putOrder.add(key);
        currentSize += size;
        trimToSize(maxSize);
    }

    /** Drops all bitmaps when the app is in the background or memory is low, half while it runs. */
    @Override
    public synchronized void trimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            trimToSize(maxSize / 2);
        }
    }

    /** Recycles the least recently put bitmaps until the kept ones fit in the given size. */
    public synchronized void trimToSize(long size) {
        Iterator<String> keys = putOrder.iterator();
        while (currentSize > size && keys.hasNext()) {
            String key = keys.next();
            keys.remove();
            Bitmap bitmap = bitmapsByKey.get(key).pollFirst();
            currentSize -= bitmap.getAllocationByteCount();
            bitmap.recycle();
        }
    }
}
