/*
 * Holds an image's color space and its width and height as a pair; the pair is null when either
 * dimension is -1.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.util.Pair;

public class ImageDimensions {
    public final Pair<Integer, Integer> size;
    public final ColorSpace colorSpace;

    public ImageDimensions(int width, int height, ColorSpace colorSpace) {
        this.size = width != -1 && height != -1 ? new Pair<>(width, height) : null;
        this.colorSpace = colorSpace;
    }
}
