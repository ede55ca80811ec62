package unnamed;

import android.graphics.BitmapFactory;

/**
 * Works out the sample size from the requested bitmap config as well as the dimensions.
 */
public class ConfigAwareBitmapDecoder extends BaseBitmapDecoder {
    public ConfigAwareBitmapDecoder(BitmapCallback bitmapCallback, int i, DecodeOptions decodeOptions) {
        super(bitmapCallback, i, decodeOptions);
    }

    @Override 
    public int computeSampleSize(int width, int height, BitmapFactory.Options options) {
        return SampleSizes.computeSampleSize(width, height, options.inPreferredConfig);
    }
}
