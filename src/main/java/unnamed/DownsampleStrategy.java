package unnamed;

import com.bumptech.glide.load.Option;

import android.os.Build;

public abstract class DownsampleStrategy {
  public static final DownsampleStrategy FIT_CENTER = new FitCenterStrategy();
  public static final DownsampleStrategy AT_LEAST = new AtLeastStrategy();
  public static final DownsampleStrategy CENTER_OUTSIDE = new CenterOutsideStrategy();
  public static final DownsampleStrategy NONE = new NoScaleStrategy();
  public static final DownsampleStrategy DEFAULT = CENTER_OUTSIDE;
  public static final Option<DownsampleStrategy> OPTION =
      Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);

  public abstract float getScaleFactor(
      int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

  public enum SampleRounding {
    MEMORY,
    QUALITY;

    SampleRounding() { }
  }

  public abstract SampleRounding getSampleRounding(
      int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

  public static class FitCenterStrategy extends DownsampleStrategy {

    @Override
    public float getScaleFactor(
        int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      if (USE_QUALITY_ROUNDING) {
        return Math.min(
            (float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
      } else {
        int maxIntegerFactor =
            Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
        return maxIntegerFactor == 0 ? 1f : 1f / Integer.highestOneBit(maxIntegerFactor);
      }
    }

    @Override
    public SampleRounding getSampleRounding(
        int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      if (USE_QUALITY_ROUNDING) {
        return SampleRounding.QUALITY;
      }
      return SampleRounding.MEMORY;
    }
  }

  public static class CenterOutsideStrategy extends DownsampleStrategy {

    @Override
    public float getScaleFactor(
        int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      return Math.max((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
    }

    @Override
    public SampleRounding getSampleRounding(
        int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      return SampleRounding.QUALITY;
    }
  }

  /**
   * Do not scale or downscale the source when decoding the image.
   */
  public static class NoScaleStrategy extends DownsampleStrategy {

    @Override
    public float getScaleFactor(
        int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      return 1f;
    }

    @Override
    public SampleRounding getSampleRounding(
        int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      return SampleRounding.QUALITY;
    }
  }

  /**
   * Returns the smaller of a scale of {@code 1} or {@code #FIT_CENTER}.
   */
  public static class AtLeastStrategy extends DownsampleStrategy {

    @Override
    public float getScaleFactor(
        int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      return Math.min(1f, FIT_CENTER.getScaleFactor(sourceWidth, sourceHeight, requestedWidth,
          requestedHeight));
    }

    @Override
    public SampleRounding getSampleRounding(
        int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      return getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight) == 1.f
          ? SampleRounding.QUALITY
          : FIT_CENTER.getSampleRounding(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
    }
  }

  public static final boolean USE_QUALITY_ROUNDING;

  static {
    int sdkInt = Build.VERSION.SDK_INT;
    USE_QUALITY_ROUNDING = true;
  }
}
