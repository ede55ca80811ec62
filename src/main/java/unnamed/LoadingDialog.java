/*
 * Shows a full-screen loading dialog whose message, progress number and cancel button come from
 * the fragment's arguments, and forwards the dialog's dismiss and cancel callbacks to the
 * listeners. Each listener setter also posts its listener as a sticky EventBus holder, and
 * onCreate restores the listeners from those holders when the fragment is recreated. onDestroy
 * drops the holders unless the activity is changing configuration. Arguments must be set before
 * onViewCreated or updateContent runs, since both call requireArguments.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import org.greenrobot.eventbus.EventBus;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.Objects;

public class LoadingDialog extends BaseDialogFragment {

    public ProgressDialogLayoutBinding binding;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnCancelListener cancelListener;

    /**
     * The dismiss listener is cleared first, so only the cancel listener is told; then the cancel
     * listener is removed and the dialog dismissed. Any exception, such as requireDialog finding
     * no dialog, is swallowed.
     */
    public void cancelDialog() {
        try {
            setDismissListener(null);

            if (cancelListener != null) {
                cancelListener.onCancel(requireDialog());
            }

            setCancelListener(null);

            dismiss();
        } catch (Exception ignored) { }
    }

    /**
     * Returns -1 when the argument is absent, and updateContent hides the progress view for any
     * value below 0.
     */
    public int getProgress() {
        return requireArguments().getInt("progress", -1);
    }

    public boolean shouldShowCancel() {
        // Falls back to the current cancelable state when the Constant.Show argument is missing.
        return requireArguments().getBoolean(Constant.Show, isCancelable());
    }

    public boolean isShown() {
        return isVisible();
    }

    /** Added to its fragment manager (shown, or about to be), so dismiss() applies. */
    public boolean isShowing() {
        return isAdded();
    }

    /**
     * Adding an already added fragment again would fail in the fragment manager; the tag is the
     * class's simple name.
     */
    public void showIfNotAdded(FragmentManager fragmentManagerRef) {
        if (!isAdded()) {
            show(fragmentManagerRef, LoadingDialog.class.getSimpleName());
        }
    }

    /**
     * The same, under the names the screens use.
     */
    public void show(FragmentManager fragmentManagerRef) {
        showIfNotAdded(fragmentManagerRef);
    }

    public void showIn(FragmentManager fragmentManagerRef) {
        showIfNotAdded(fragmentManagerRef);
    }

    public void showDialog(FragmentManager fragmentManagerRef) {
        showIfNotAdded(fragmentManagerRef);
    }

    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The superclass runs first, then the cancel listener; when the dialog goes away,
        // onDismiss also calls the dismiss listener.
        super.onCancel(dialog);

        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(0, R.style.AppTheme_CustomAlertDialog);

        // Listeners are kept as sticky events so they survive recreation.
        if (savedInstanceState == null) {
            return;
        }

        // A recreated instance takes the listener its predecessor posted; a holder that was
        // removed leaves the field null.
        DismissListenerHolder dismissListenerHolder = EventBus.getDefault().getStickyEvent(DismissListenerHolder.class);
        if (dismissListenerHolder != null) {
            this.dismissListener = dismissListenerHolder.listener;
        }

        CancelListenerHolder cancelListenerHolder = EventBus.getDefault().getStickyEvent(CancelListenerHolder.class);
        if (cancelListenerHolder != null) {
            this.cancelListener = cancelListenerHolder.listener;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Holders are kept only across recreation.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            EventBus.getDefault().removeStickyEvent(DismissListenerHolder.class);
            EventBus.getDefault().removeStickyEvent(CancelListenerHolder.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the window's title bar before the layout is inflated.
        if (Objects.requireNonNull(getDialog()).getWindow() != null) {
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.progress_dialog_layout, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets width and height to MATCH_PARENT and replaces the window background on each resume.
        WindowManager.LayoutParams params = Objects.requireNonNull(requireDialog().getWindow()).getAttributes();

        params.height = WindowManager.LayoutParams.MATCH_PARENT; // -1
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        Objects.requireNonNull(requireDialog().getWindow()).setAttributes(params);

        Objects.requireNonNull(requireDialog().getWindow()).setBackgroundDrawable(
                HelperMethodUtil.loadDrawable(getContext(), R.drawable.ic_dialog_background));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The message falls back to a fixed loading text, while progress and the cancel flag come
        // from the arguments.
        updateContent(requireArguments().getString("content", "Loading Please wait"), getProgress(), shouldShowCancel());

        binding.cancelView.setOnClickListener((View v) -> cancelDialog());

        // A tap on the background cancels only when the fragment is cancelable. The cancel button
        // cancels regardless, but it is hidden unless cancelling is shown.
        binding.backgroundView.setOnClickListener((View v) -> {
            if (isCancelable()) {
                cancelDialog();
            }
        });
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Keeps the cancel button in step with cancelability once the view exists; before that,
        // onViewCreated sets it from the arguments.
        super.setCancelable(cancelable);

        if (binding != null) {
            binding.cancelView.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        // Only a non-null listener is posted; passing null removes any earlier sticky holder.
        this.dismissListener = dismissListener;

        if (dismissListener != null) {
            EventBus.getDefault().postSticky(new DismissListenerHolder(dismissListener));
        } else {
            EventBus.getDefault().removeStickyEvent(DismissListenerHolder.class);
        }
    }

    public void setMessage(CharSequence content) {
        // Progress -1 fails the >= 0 check, so this hides the progress view and the cancel button.
        updateContent(content, -1, false);
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;

        if (cancelListener != null) {
            EventBus.getDefault().postSticky(new CancelListenerHolder(cancelListener));
        } else {
            EventBus.getDefault().removeStickyEvent(CancelListenerHolder.class);
        }
    }

    public void updateContent(CharSequence content, int progress, boolean showCancelButton) {
        // Only the text is written back into the arguments, so after recreation progress and the
        // cancel button fall back to their argument values. content must be non-null for toString.
        requireArguments().putString("content", content.toString());

        getProgress();

        shouldShowCancel();

        // Before the view exists, only the argument is updated.
        if (binding != null) {
            binding.messageView.setText(content);
            binding.progressView.setText(String.valueOf(progress));
            binding.progressView.setVisibility(progress >= 0 ? View.VISIBLE : View.GONE);
            binding.cancelView.setVisibility(!showCancelButton ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Each listener has its own holder class, so the two sticky events are stored and removed
     * separately.
     */
    public static class CancelListenerHolder {
        public DialogInterface.OnCancelListener listener;

        public CancelListenerHolder(DialogInterface.OnCancelListener listener) {
            this.listener = listener;
        }
    }

    public static class DismissListenerHolder {
        public DialogInterface.OnDismissListener listener;

        public DismissListenerHolder(DialogInterface.OnDismissListener dismissListener) {
            this.listener = dismissListener;
        }
    }
}
