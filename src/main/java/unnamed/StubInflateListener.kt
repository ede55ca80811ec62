package unnamed

import android.view.View
import android.view.ViewStub
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy

/** Hands the binding of a view stub's layout to [action] once the stub inflates. */
class StubInflateListener<B : ViewDataBinding>(
    private val stub: ViewStubProxy,
    private val action: (B) -> Unit
) : ViewStub.OnInflateListener {

    @Suppress("UNCHECKED_CAST")
    override fun onInflate(viewStub: ViewStub?, inflated: View?) {
        (stub.binding as? B)?.let(action)
    }
}
