/*
 * Click listener whose onClick does nothing, so a view takes taps without acting.
 */
package unnamed

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
