package unnamed

import android.view.Gravity
import android.widget.TextView
import kotlin.jvm.internal.Lambda

/*
 * Sets the text view's gravity according to the item's kind and alignment.
 * */
internal class TitleGravityApplier(val item: ListItem) : Lambda<Unit>(1), Function1<TextView, Unit> {
	override fun invoke(view: TextView) {
		// isAlignable wins over the centering flags; aligned items keep their horizontal
		// alignment, pinned to the top.
		view.gravity = if (item.isAlignable) item.alignment or Gravity.TOP
		else if (item.isCentered || item.isCenteredMedia) Gravity.CENTER else Gravity.TOP or Gravity.START
	}
}
