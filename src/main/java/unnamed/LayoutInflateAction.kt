/*
 * Inflates the layout resource without a parent, hands the new view to onInflated for setup, and
 * returns it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import kotlin.jvm.internal.Lambda

class LayoutInflateAction(
    private val holder: ContextProvider,
    private val layoutResId: Int,
    private val onInflated: (View) -> Unit
) : Lambda<View>(0), Function0<View> {

    override fun invoke(): View {
        // Throws ClassCastException unless holder is a ContextProviderImpl.
        val context = (holder as ContextProviderImpl).context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(layoutResId, null, false) as View
        onInflated(view)
        return view
    }
}
