/*
 * Shows or dismisses a loading dialog for a reveal reward fragment as Boolean events arrive: true
 * shows it and false dismisses it. Events already marked handled are ignored.
 */
package unnamed;

import androidx.lifecycle.Observer;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class RevealRewardLoadingObserver implements Observer {
    public final RevealRewardFragment fragment;
    public LoadingDialog loadingDialog;

    public RevealRewardLoadingObserver(RevealRewardFragment revealRewardFragment) {
        this.fragment = revealRewardFragment;
    }

    @Override
    public void onChanged(Object value) {
        Event event = (Event) value;
        if (!event.handled) {
            // The dialog is created on the first unhandled event, tied to the fragment's view
            // lifecycle owner, and reused after that.
            if (this.loadingDialog == null) {
                this.loadingDialog = HelperMethodUtil.attachLoadingDialog(this.fragment.getViewLifecycleOwner(), "loading...please wait", false);
            }
            if (((Boolean) event.getContent()).booleanValue()) {
                this.loadingDialog.show(this.fragment.getChildFragmentManager());
            } else {
                this.loadingDialog.dismiss();
            }
        }
    }
}
