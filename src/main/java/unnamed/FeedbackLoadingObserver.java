/*
 * Observes Event values whose content is a Boolean: true shows a LoadingDialog in the fragment's
 * child fragment manager, and false dismisses it. The dialog is built on the first show, with the
 * event's extra as its text, and the same instance is reused after that.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/*
 * Shows or dismisses a progress dialog on the fragment
 */
public class FeedbackLoadingObserver implements androidx.lifecycle.Observer<Object> {
    public final FeedbackFragment fragment;
    public LoadingDialog dialog;

    public FeedbackLoadingObserver(FeedbackFragment fragment) { this.fragment = fragment; }

    @Override
    public void onChanged(Object o) {
        Event event = (Event) o;
        // Events already marked handled are ignored.
        if (event.handled)
            return;
        // Unboxing needs non-null Boolean content; null content throws NullPointerException.
        boolean show = (Boolean) event.getContent();
        if (show) {
            // The extra is read only on this first creation; later events' extras do not change
            // the reused dialog.
            if (this.dialog == null)
                this.dialog = HelperMethodUtil.attachLoadingDialog(fragment.getViewLifecycleOwner(), (String) event.extra, false);
            this.dialog.show(fragment.getChildFragmentManager(), "CustomProgressDialog");
        } else {
            // A hide that arrives before any show does nothing.
            if (this.dialog != null)
                this.dialog.dismiss();
        }
    }
}
