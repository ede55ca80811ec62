package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

/**
 * Turns a decoded drawable into a bitmap resource: a bitmap drawable gives its own bitmap, any
 * other drawable is drawn into a bitmap taken from the pool, which gets it back on recycle.
 */
public final class DrawableToBitmapConverter {

    private DrawableToBitmapConverter() {
    }

    /**
     * Returns the drawable's bitmap at the given size (the drawable's own size where a size is not
     * positive), or null if the drawable has no size to draw at.
     */
    public static Resource<Bitmap> convert(final BitmapPool bitmapPool, Drawable drawable, int width, int height) {
        drawable = drawable.getCurrent();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap == null ? null : new BitmapResource(bitmap, null);
        }
        int targetWidth = width > 0 ? width : drawable.getIntrinsicWidth();
        int targetHeight = height > 0 ? height : drawable.getIntrinsicHeight();
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }
        Bitmap bitmap = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, targetWidth, targetHeight);
        drawable.draw(canvas);
        canvas.setBitmap(null);
        return new BitmapResource(bitmap, bitmapPool);
    }

    /** A bitmap resource; a bitmap drawn for the conversion goes back to its pool on recycle. */
    static final class BitmapResource implements Resource<Bitmap> {
        private final Bitmap bitmap;
        private final BitmapPool pool;

        BitmapResource(Bitmap bitmap, BitmapPool pool) {
            this.bitmap = bitmap;
            this.pool = pool;
        }

        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public Bitmap get() {
            return bitmap;
        }

        @Override
        public int getSize() {
            return bitmap.getAllocationByteCount();
        }

        @Override
        public void recycle() {
            if (pool != null) {
                pool.put(bitmap);
            }
        }
    }
}
