/*
 * Scroll listener that tracks idle state. Dragging cancels any pending idleRunnable and reports
 * false to stateListener, while settling to idle schedules idleRunnable after delayMillis.
 */
package unnamed

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView

class ScrollIdleListener(
        val delayMillis: Long = 800L,
        val stateListener: (Boolean) -> Unit
) : RecyclerView.OnScrollListener() {

    val handler = Handler()
    var lastIdle: Boolean? = null

    internal val idleRunnable = DismissRunnable(this)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when {
            newState == RecyclerView.SCROLL_STATE_DRAGGING -> {
                handler.removeCallbacks(idleRunnable)
                // lastIdle starts as null, so the first drag or idle always acts; repeats of the
                // same state are ignored.
                if (lastIdle != false) {
                    lastIdle = false
                    stateListener(false)
                }
            }
            newState == RecyclerView.SCROLL_STATE_IDLE -> {
                if (lastIdle != true) {
                    lastIdle = true
                    handler.postDelayed(idleRunnable, delayMillis)
                }
            }
        }
    }
}
