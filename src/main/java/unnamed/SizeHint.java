package unnamed;

/**
 * The size, in pixels, that an image is wanted at.
 */
public class SizeHint {
    public final int width;
    public final int height;

    public SizeHint(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
