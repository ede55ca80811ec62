/*
 * Creates the link insert view. It inflates LinkInsertEditBinding without a parent, hands the
 * binding to onBound, then returns its root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

internal class LinkInsertViewFactory(
    private val holder: ViewHost,
    private val onBound: (LinkInsertEditBinding) -> Unit,
) : Lambda<View>(0), Function0<View> {

    override operator fun invoke(): View {
        // holder must be a ContextViewHost, otherwise the cast throws ClassCastException.
        val inflater = LayoutInflater.from((holder as ContextViewHost).context)
        // The binding is inflated reflectively through its static "inflate" method.
        val binding = LinkInsertEditBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, null, false) as LinkInsertEditBinding
        // Runs before the root is returned, so callers set up the views first.
        onBound(binding)
        return binding.root
    }
}
