/*
 * Shows a loading dialog while a saving event holds true and cancels it when the event holds
 * false. The dialog is created lazily, once per observer.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.more_feature.EditDashboardFragment$2$1;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class SavingObserver implements Observer {

    public final CreateItemScreen fragment;

    public LoadingDialog progressDialog;

    public SavingObserver(CreateItemScreen fragment) {
        this.fragment=fragment;
    }


    @Override
    public void onChanged(Object o) {

        Event<Boolean> fetchingEvent=(Event)o;
        if(fetchingEvent!=null)
        {
            Boolean saving=fetchingEvent.getContent();
            if(saving)
            {
                // The dialog and its lifecycle observer are created only the first time, so
                // repeated true events reuse one dialog.
                if(progressDialog==null) {
                    progressDialog = HelperMethodUtil.createLoadingDialog("Saving...",false);
                    fragment.getLifecycle().addObserver(new EditDashboardFragment$2$1(this));
                }
                // Runs on every true event, including those after the dialog was created.
                progressDialog.showIfNotAdded(fragment.getChildFragmentManager());
            }
            else
            {
                if(progressDialog!=null)
                    progressDialog.cancelDialog();
            }
        }
    }
}
