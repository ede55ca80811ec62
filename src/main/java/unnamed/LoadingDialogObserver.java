package unnamed;

import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * Shows or hides a loading dialog for a ReportFragment from loading events. A true content shows
 * the dialog with the event's extra text as its message; false dismisses it. Events already marked
 * handled are ignored.
 */
public class LoadingDialogObserver implements Observer {
    public final ReportFragment fragment;
    public LoadingDialog progressDialog;

    public LoadingDialogObserver(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Event event = (Event) o;
        if (!event.handled) {
            if ((Boolean) event.getContent()) {
                // The dialog is created on the first true event and reused afterwards; later
                // events only change its message.
                if (progressDialog == null) {
                    progressDialog = HelperMethodUtil.attachLoadingDialog(fragment.getViewLifecycleOwner(), (String) event.extra, false);
                } else
                    progressDialog.setMessage((String) event.extra);
                progressDialog.showIfNotAdded(fragment.getChildFragmentManager());
            } else if (progressDialog != null) progressDialog.dismiss();
        }
    }
}
