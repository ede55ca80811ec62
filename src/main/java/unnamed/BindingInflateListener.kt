/*
 * Forwards the proxy's ViewDataBinding to the supplied callback once the ViewStub reports that it
 * has inflated.
 */
package unnamed

import android.view.View
import android.view.ViewStub
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy

internal class BindingInflateListener(
        @JvmField val binding: ViewStubProxy,
        @JvmField val onBound: (ViewDataBinding) -> Unit
) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub?, view: View?) {
        // A null binding makes this cast throw.
        onBound(binding.binding as ViewDataBinding)
    }
}
