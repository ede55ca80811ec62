package unnamed;

import com.facebook.imagepipeline.memory.DefaultBitmapPoolParams;
import com.facebook.imagepipeline.memory.PoolParams;

/**
 * Default size caps and buckets of the bitmap pool (Fresco's defaults).
 */
public final class BaseParamsDefaults {
    private BaseParamsDefaults() {
    }

    public static IndexRange create() {
        PoolParams params = DefaultBitmapPoolParams.get();
        return new IndexRange(params.maxSizeSoftCap, params.maxSizeHardCap, params.bucketSizes);
    }
}
