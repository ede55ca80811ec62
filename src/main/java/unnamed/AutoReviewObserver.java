/*
 * Reflects an on/off auto review operation in the subscription panel. Events are ignored once
 * their handled flag is set. A true content disables the back button and shows a loading dialog
 * worded by the event's extra flag. A false content re-enables the button and dismisses the dialog
 * if it is showing.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class AutoReviewObserver implements Observer {

    /**
     * Created on the first true event and reused after that. It stays null until then, which is
     * why dismissal checks for null.
     */
    public LoadingDialog progressDialog;
    public final SubscriptionPanel host;

    public AutoReviewObserver(SubscriptionPanel host) {
        this.host = host;
    }
    
    @Override
    public void onChanged(Object o) {
        Event event = (Event) o;
        if(!event.handled) {
            if((Boolean) event.getContent()) {
                // Chooses only the dialog message: true reads as turning on, false as turning off.
                boolean turnOn = (Boolean) event.extra;
                SubscriptionPanel.getBinding(host).backButton.setEnabled(false);
                if(progressDialog == null)
                    progressDialog = HelperMethodUtil.attachLoadingDialog((LifecycleOwner) host.getHostActivity(), null, false);
                progressDialog.setMessage(turnOn ? "turning on auto review" : "turning off auto review");
                progressDialog.show(host.getHostActivity().getSupportFragmentManager(), "CustomProgressDialog");
            }else {
                SubscriptionPanel.getBinding(host).backButton.setEnabled(true);
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }
}
