/*
 * Maps an alignment name to a Gravity constant, defaulting to START.
 */
package unnamed

import android.view.Gravity

object AlignmentMapper {
    operator fun invoke(alignment: String) = when(alignment) {
    "center" -> Gravity.CENTER
    "right" -> Gravity.END
    else -> Gravity.START
    }

}
