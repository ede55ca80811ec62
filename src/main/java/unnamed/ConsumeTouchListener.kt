/*
 * Touch listener that reports every touch event on a view as consumed.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

object ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}
