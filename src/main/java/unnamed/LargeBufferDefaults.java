package unnamed;

import com.facebook.imagepipeline.memory.DefaultFlexByteArrayPoolParams;

/**
 * Defaults of the large byte-buffer pool: count is how many buffers each bucket keeps (one a thread).
 */
public final class LargeBufferDefaults {
    public static final int count = DefaultFlexByteArrayPoolParams.DEFAULT_MAX_NUM_THREADS;

    private LargeBufferDefaults() {
    }
}
