package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * Shows a screen's progress events: a true event shows the loading dialog with the event's extra
 * as its message, a false one dismisses it. The dialog is made on the first true event and reused.
 */
public class ProgressObserver implements Observer<Event<Boolean>> {
    public final LifecycleOwner owner;
    public final FragmentManager manager;
    public LoadingDialog progressDialog;

    /** For a fragment: call it once the fragment has its view. */
    public ProgressObserver(Fragment fragment) {
        this.owner = fragment.getViewLifecycleOwner();
        this.manager = fragment.getChildFragmentManager();
    }

    public ProgressObserver(FragmentActivity activity) {
        this.owner = activity;
        this.manager = activity.getSupportFragmentManager();
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        if (event == null || event.handled) {
            return;
        }
        String message = event.extra instanceof String ? (String) event.extra : "loading...please wait";
        if (Boolean.TRUE.equals(event.getContent())) {
            if (progressDialog == null) {
                progressDialog = HelperMethodUtil.attachLoadingDialog(owner, message, false);
            } else {
                progressDialog.setMessage(message);
            }
            progressDialog.showIfNotAdded(manager);
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
