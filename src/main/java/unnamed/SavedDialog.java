/*
 * show stores the callback and adds the dialog under its class name. onCreateDialog builds an
 * AlertDialog with the saved message and an OK button that only closes it, and onDismiss then
 * passes the current context to the callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import java.util.function.Consumer;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evrovan.erudirereader.R;

/**
 * Tells the reader that their work was saved; once they close it, the screen's action runs (the
 * topic screen finishes).
 */
public class SavedDialog extends DialogFragment {
    /**
     * This field is not kept in the arguments, so a dialog recreated by the system has no callback
     * and closing it runs nothing.
     */
    public Consumer<Context> onClosed;

    public static void show(FragmentManager manager, Consumer<Context> onClosed) {
        SavedDialog dialog = new SavedDialog();
        dialog.onClosed = onClosed;
        dialog.show(manager, SavedDialog.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.saved_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is skipped when the dialog is no longer attached, because getContext then
        // returns null.
        if (onClosed != null && getContext() != null) onClosed.accept(getContext());
    }
}
