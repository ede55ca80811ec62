/*
 * Centres a TextView's content both horizontally and vertically, as a reusable function object.
 */
package unnamed

import android.view.Gravity
import android.widget.TextView

object CenterGravityAction : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        textView.gravity = Gravity.CENTER
    }
}
