package unnamed

import android.content.Context

/** What a dialog's custom view is built for (LinkInsertViewFactory). */
interface ViewHost

/** A view host that has the context the view is inflated in. */
interface ContextViewHost : ViewHost {
    val context: Context
}
