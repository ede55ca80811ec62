/*
 * Creates transcoders for the image pipeline. Every image format gets a SimpleImageTranscoder
 * built with the caller's animated-transcode flag and the maximum bitmap size fixed when this
 * factory was constructed.
 */
package unnamed;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.transcoder.ImageTranscoder;
import com.facebook.imagepipeline.transcoder.SimpleImageTranscoder;

public class ImageTranscoderFactory implements com.facebook.imagepipeline.transcoder.ImageTranscoderFactory {

  public final int mMaxBitmapSize;

  public ImageTranscoderFactory(int maxBitmapSize) {
    mMaxBitmapSize = maxBitmapSize;
  }

  @Override 
    public ImageTranscoder createImageTranscoder(ImageFormat imageFormat, boolean forceAnimatedTranscode) {
        return new SimpleImageTranscoder(forceAnimatedTranscode, mMaxBitmapSize);
    }
}
