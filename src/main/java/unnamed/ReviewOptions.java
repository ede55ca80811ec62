package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

/**
 * A sheet (or, through showCustomDialog, a centred dialog) that shows one layout and hands its
 * view to a ViewBinder, which wires the views and may dismiss the sheet. Data for the binder goes
 * in as the fragment's arguments.
 */
public class ReviewOptions extends AppDialog implements ReorderSheet {

    /** Wires a shown layout; the dialog passed in is the ReviewOptions that shows it. */
    public abstract static class ViewBinder {
        public void bind(View view, AppDialog dialog) {
        }

        public void onCancel(AppDialog dialog) {
        }

        /** The same moment as bind, for binders that take the sheet as a ReorderSheet. */
        public void onViewCreated(View view, ReorderSheet sheet) {
        }

        /** The sheet's view is going away. */
        public void onDestroyView() {
        }
    }

    /** An option picked in a review sheet. */
    public interface ReviewOption {
    }

    public int layoutId;
    public boolean customDialog;
    public ViewBinder binder;

    public static ReviewOptions show(int layoutId, boolean cancelable, FragmentActivity activity, ViewBinder binder) {
        return show(layoutId, null, cancelable, activity, binder);
    }

    public static ReviewOptions show(int layoutId, Bundle data, boolean cancelable, FragmentActivity activity, ViewBinder binder) {
        ReviewOptions sheet = new ReviewOptions();
        sheet.layoutId = layoutId;
        sheet.binder = binder;
        sheet.setArguments(data);
        sheet.setCancelable(cancelable);
        sheet.show(activity.getSupportFragmentManager(), "ReviewOptions" + layoutId);
        return sheet;
    }

    public static ReviewOptions showWithData(int layoutId, Bundle data, boolean cancelable, FragmentActivity activity, ViewBinder binder) {
        return show(layoutId, data, cancelable, activity, binder);
    }

    public static ReviewOptions showBottomSheet(int layoutId, boolean cancelable, FragmentActivity activity, ViewBinder binder) {
        return show(layoutId, null, cancelable, activity, binder);
    }

    public static ReviewOptions showCustomDialog(int layoutId, boolean cancelable, FragmentActivity activity, ViewBinder binder) {
        ReviewOptions dialog = new ReviewOptions();
        dialog.layoutId = layoutId;
        dialog.binder = binder;
        dialog.customDialog = true;
        dialog.setCancelable(cancelable);
        dialog.show(activity.getSupportFragmentManager(), "ReviewOptions" + layoutId);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet recreated by the system has lost its binder: it closes instead of showing an
        // unwired layout.
        if (binder == null) dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (customDialog) return new AppCompatDialog(requireContext(), getTheme());
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (layoutId == 0) return null;
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binder != null) binder.bind(view, this);
        if (binder != null) binder.onViewCreated(view, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binder != null) binder.onDestroyView();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (binder != null) binder.onCancel(this);
    }

    /** Lets go of the binder once the sheet is done with. */
    public void close() {
        binder = null;
    }
}
