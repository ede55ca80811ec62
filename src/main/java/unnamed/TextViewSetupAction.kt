package unnamed

import android.widget.TextView

/** Sets up each text view of an editor row alike: no extra font padding, so the rows line up. */
object TextViewSetupAction : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        view.includeFontPadding = false
    }
}
