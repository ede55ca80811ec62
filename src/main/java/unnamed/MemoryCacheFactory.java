/*
 * Sizes a Fresco pool from the runtime's maximum heap, with a soft cap of zero, a hard cap set by
 * the heap and no bucket sizes.
 */
package unnamed;

import com.facebook.imagepipeline.memory.PoolParams;
import android.util.SparseIntArray;

public class MemoryCacheFactory {

    public static final SparseIntArray EMPTY_INT_ARRAY = new SparseIntArray(0);

    public static PoolParams createCache() {
        // Use three quarters of the maximum heap above the threshold,
        // half of it otherwise.
        int maxMemory = (int) Math
                .min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        // Dividing by 4 before multiplying by 3 keeps the result within int range; a 256 MiB heap
        // gives 192 MiB, while a 12 MiB heap gives 6 MiB.
        int maxUsage = maxMemory > MEMORY_LIMIT_THRESHOLD
                ? maxMemory / 4 * 3
                : maxMemory / MEMORY_CACHE_DEFAULT_PERCENTAGE;
        return new PoolParams(0, maxUsage, EMPTY_INT_ARRAY);
    }

    /**
     * ~ 16Mb
     */
    private static final int MEMORY_LIMIT_THRESHOLD = 0x01000000;

    /**
     * ~ 50%
     */
    private static final int MEMORY_CACHE_DEFAULT_PERCENTAGE = 2;
}
