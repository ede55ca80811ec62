package unnamed;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * The base of the app's sheets and dialogs. Showing and dismissing one is posted on the EventBus,
 * so screens that play media can pause while a sheet covers them.
 */
public abstract class AppDialogFragment extends BottomSheetDialogFragment {

    public static class BottomSheetShowEvent {
        public final AppDialogFragment sheet;

        public BottomSheetShowEvent(AppDialogFragment sheet) {
            this.sheet = sheet;
        }
    }

    public static class BottomSheetDismissEvent {
        public final AppDialogFragment sheet;

        public BottomSheetDismissEvent(AppDialogFragment sheet) {
            this.sheet = sheet;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().post(new BottomSheetShowEvent(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new BottomSheetDismissEvent(this));
    }

    /**
     * Called by the host activity when the network comes or goes while this sheet is shown.
     */
    public void onConnectivityChanged(boolean connected) {
    }
}
