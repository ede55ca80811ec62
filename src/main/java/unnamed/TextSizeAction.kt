/*
 * Sets a TextView's size in sp to base size times multiplier, so 16 and 1.25 give 20sp.
 */
package unnamed

import android.util.TypedValue
import android.widget.TextView

class TextSizeAction(
    private val size: Float,
    private val multiplier: Float
) : (TextView) -> Unit {

    override fun invoke(view: TextView) {
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            size * multiplier
        )
    }
}
