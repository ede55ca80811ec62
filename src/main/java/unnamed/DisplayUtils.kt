/*
 * Converts dp sizes to pixels with the display metrics of the given context.
 */
package unnamed

import android.content.Context
import android.util.TypedValue

/** Density-independent pixels to pixels. */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    /**
     * Truncates toward zero: 1 dp at density 2.625 gives 2.
     */
    @JvmStatic
    fun dpToPxInt(context: Context, dp: Int): Int = dpToPx(context, dp).toInt()
}
