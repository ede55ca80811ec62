package unnamed;

import com.google.android.exoplayer2.util.Util;

/**
 * Binary searches over sorted arrays, handed on to ExoPlayer's {@link Util}.
 */
public final class SearchUtils {
    private SearchUtils() {}

    /**
     * Returns the index of the first value above the target (or equal to it, if inclusive), or the
     * array length if there is none (the last index, if stayInBounds).
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive,
            boolean stayInBounds) {
        return Util.binarySearchCeil(array, value, inclusive, stayInBounds);
    }
}
