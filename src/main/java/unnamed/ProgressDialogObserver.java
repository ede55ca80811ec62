/*
 * Shows or hides a loading dialog in a ReadBookHostFragment in response to boolean events. The
 * first unhandled event creates the dialog, using the event's extra as its message, and registers
 * a lifecycle observer on the fragment. A true event shows the dialog; a false one dismisses it
 * and unregisters that observer.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import com.evrovan.erudirereader.paths.library.read_books.MainReadFragment$5$1;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class ProgressDialogObserver implements Observer<Event<Boolean>> {
    public final ReadBookHostFragment fragment;
    public LoadingDialog dialog;
    public LifecycleObserver lifecycleObserver;
    public ProgressDialogObserver(ReadBookHostFragment fragment){
        this.fragment=fragment;

    }

    @Override
    public void onChanged( Event<Boolean> event) {
        if(event.handled){
            return;
        }
        // The dialog is built only once and then reused, so the message from the first event's
        // extra stays for every later show.
        if(dialog==null){

            dialog= HelperMethodUtil.createLoadingDialog((String)event.extra,true);

            lifecycleObserver=new MainReadFragment$5$1(this);
            fragment.getLifecycle().addObserver(lifecycleObserver);
        }
        if(event.getContentIfNotHandled().booleanValue()){
            dialog.show(fragment.getChildFragmentManager());
        }else{
            dialog.dismiss();
            fragment.getLifecycle().removeObserver(lifecycleObserver);

        }
    }
}
