package unnamed;

import androidx.core.util.Pools;
import com.facebook.imageutils.BitmapUtil;
import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imagepipeline.platform.DefaultDecoder;
import android.graphics.BitmapFactory;

/**
 * Works out a decoded bitmap's byte size from the requested bitmap config as well as the dimensions.
 */
public class ConfigAwareBitmapDecoder extends DefaultDecoder {
    public ConfigAwareBitmapDecoder(BitmapPool bitmapCallback, int i, Pools.SynchronizedPool decodeOptions) {
        super(bitmapCallback, i, decodeOptions);
    }

    @Override 
    public int getBitmapSize(int width, int height, BitmapFactory.Options options) {
        return BitmapUtil.getSizeInByteForBitmap(width, height, options.inPreferredConfig);
    }
}
