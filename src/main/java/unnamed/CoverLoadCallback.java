/*
 * Acts as the avatar loader's callback for the picked book cover. It lends the fragment's context
 * for loading, and once the bitmap arrives it stores the bitmap's mean ARGB colour as the book
 * colour in the fragment's view model.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * When the picked cover has loaded, takes its average colour as the book's colour.
 */
public class CoverLoadCallback implements AvatarLoader.Callback {
    public final CreateBookFragment fragment;

    public CoverLoadCallback(CreateBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Context getContext() {
        return fragment.requireContext();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Averaging every pixel gives the colour of the whole picture.
        fragment.getViewModel().setColor(averageColor(bitmap));
    }

    /**
     * Reads one row at a time into a reused array and sums each channel in a long, so large
     * bitmaps cannot overflow the sums.
     */
    private static int averageColor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] row = new int[width];
        long a = 0, r = 0, g = 0, b = 0;
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int p : row) {
                // The unsigned shift keeps alpha in 0..255; the other channels are masked to
                // 0..255.
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
        }
        // A zero-size bitmap divides by 1 instead of 0 and yields 0.
        long n = Math.max((long) width * height, 1L);
        // For example, 0xFF000000 and 0xFFFFFFFF average to 0xFF7F7F7F, since 255 / 2 rounds down
        // to 127.
        return (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }
}
