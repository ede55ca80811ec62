package unnamed;

public class ImageTranscoderFactory implements pl5 {

  public final int mMaxBitmapSize;

  public ImageTranscoderFactory(int maxBitmapSize) {
    mMaxBitmapSize = maxBitmapSize;
  }

  /**
   * Each call creates a new transcoder capped at the configured maximum bitmap size; the format
   * argument is ignored.
   */
  @Override 
    public ol5 createImageTranscoder(zd5 imageFormat, boolean forceAnimatedTranscode) {
        return new sl5(forceAnimatedTranscode, mMaxBitmapSize);
    }
}
