/*
 * Dialog fragment that fills the whole window with a themed background. It stays registered with
 * the default EventBus from onCreate until onDetach.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.CallSuper;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.Objects;

public class FullScreenDialogFragment extends BaseDialogFragment {

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.AppTheme_CustomAlertDialog);
        // Guarded because EventBus throws when an already registered subscriber is registered
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @CallSuper
    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Runs in onResume, when the dialog's window exists; MATCH_PARENT in both directions makes
        // it full screen. requireDialog throws if there is no dialog.
        WindowManager.LayoutParams params = Objects.requireNonNull(requireDialog().getWindow()).getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(requireDialog().getWindow()).setAttributes(params);

        Objects.requireNonNull(requireDialog().getWindow()).setBackgroundDrawable(HelperMethodUtil.loadDrawable(getContext(), R.drawable.ic_dialog_background));
    }

    @Subscribe
    public void defaultSubscription(Object o) {}
}
