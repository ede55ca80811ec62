package unnamed

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * View and context helpers (top-level functions of package unnamed): visibility, dp conversion,
 * throttled clicks, drawables, and the narration player strip's parts.
 */

fun View.gone() {
    visibility = View.GONE
}

/**
 * The view's laid-out height in dp.
 */
fun View.heightDp(): Float = height / resources.displayMetrics.density

fun Context.dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

fun Context.drawableOf(id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/**
 * A click listener that ignores clicks coming within 500 ms of the last one it ran.
 */
fun View.setThrottledClickListener(action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 500) {
            lastClick = now
            action()
        }
    }
}

/**
 * The player strip that slides in and out.
 */
fun AudioPlayerLayoutBinding.playerView(): View = audioView

/**
 * Brings the strip back into its slot.
 */
fun AudioPlayerLayoutBinding.refreshPlayer() {
    mediaContainer.visibility = View.VISIBLE
    audioView.animate().translationY(0f).start()
}

/**
 * A play position or length in milliseconds, as m:ss (h:mm:ss from an hour on).
 */
fun Long.format(): String = DurationFormatter.format(this)

fun Int.format(): String = DurationFormatter.format(toLong())

/**
 * Runs the image's animated drawable, when it has one.
 */
fun ImageView.animateState() {
    (drawable as? Animatable)?.start()
}

fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
