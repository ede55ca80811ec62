/*
 * Changes only the byte size reckoned for a decoded bitmap. Wide-gamut images not already decoded
 * as RGBA_F16 are sized at eight bytes per pixel, and all others take the library's size for the
 * preferred config.
 */
package unnamed;

import androidx.core.util.Pools;
import com.facebook.imageutils.BitmapUtil;
import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imagepipeline.platform.DefaultDecoder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

/**
 * Decoder that sizes wide-gamut bitmaps as RGBA_F16 unless that config is already requested.
 */
public class BitmapSizeEstimator extends DefaultDecoder {
    public BitmapSizeEstimator(BitmapPool callback, int preSample, Pools.SynchronizedPool arrayPool) {
        super(callback, preSample, arrayPool);
    }

    @Override
    public int getBitmapSize(int width, int height, BitmapFactory.Options options) {
        boolean wideGamut = false;
        ColorSpace colorSpace = options.outColorSpace;
        if (colorSpace != null) {
            wideGamut = colorSpace.isWideGamut();
        }
        boolean is16Bit = options.inPreferredConfig == Bitmap.Config.RGBA_F16;
        // Example: a 100x50 wide-gamut image with ARGB_8888 preferred gives 100*50*8 = 40000
        // bytes. With no outColorSpace, wideGamut stays false and the preferred config decides.
        return wideGamut && !is16Bit ? width * height * 8
                : BitmapUtil.getSizeInByteForBitmap(width, height, options.inPreferredConfig);
    }
}
