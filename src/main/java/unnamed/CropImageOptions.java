package unnamed;

/**
 * The size limits of a crop window: its smallest size on screen, in view pixels, and the smallest
 * and largest crop of the image, in bitmap pixels.
 */
public class CropImageOptions {
    public float minWindowWidth;
    public float minWindowHeight;
    public float minImageWidth;
    public float minImageHeight;
    public float maxImageWidth;
    public float maxImageHeight;
}
