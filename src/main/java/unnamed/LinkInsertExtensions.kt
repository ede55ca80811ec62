package unnamed

import android.widget.ImageView
import androidx.core.content.ContextCompat

/** Tints the icon with a color resource (as the tool strip colours its icons). */
fun ImageView.tint(colorRes: Int) {
    setColorFilter(ContextCompat.getColor(context, colorRes))
}
