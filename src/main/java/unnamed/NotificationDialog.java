package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a notification's message with its details (a poll's result: each option and its votes).
 */
public class NotificationDialog extends DialogFragment {

    /**
     * What the dialog shows: the message, its details by name, when it was sent, and whether it
     * can be cancelled.
     */
    public static class Content {
        public final String message;
        public final Map<String, Object> metadata;
        public final long timestamp;
        public final boolean cancelable;

        public Content(String message, Map<String, Object> metadata, long timestamp, boolean cancelable) {
            this.message = message;
            this.metadata = metadata;
            this.timestamp = timestamp;
            this.cancelable = cancelable;
        }
    }

    public Content content;

    /** The dialog keeps its content in its arguments, so it is shown again after a recreation. */
    public static NotificationDialog newInstance(Content content) {
        Bundle args = new Bundle();
        args.putString("message", content.message);
        args.putSerializable("metadata", content.metadata == null ? null : new HashMap<>(content.metadata));
        args.putLong("timestamp", content.timestamp);
        args.putBoolean("cancelable", content.cancelable);
        NotificationDialog dialog = new NotificationDialog();
        dialog.setArguments(args);
        dialog.content = content;
        return dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (content == null) {
            Bundle args = requireArguments();
            content = new Content(args.getString("message"), (Map<String, Object>) args.getSerializable("metadata"),
                    args.getLong("timestamp"), args.getBoolean("cancelable"));
        }
        SpannableStringBuilder text = new SpannableStringBuilder(content.message == null ? "" : content.message);
        if (content.metadata != null) {
            for (Map.Entry<String, Object> entry : content.metadata.entrySet()) {
                text.append('\n').append(entry.getKey()).append(": ").append(String.valueOf(entry.getValue()));
            }
        }
        setCancelable(content.cancelable);
        return new AlertDialog.Builder(requireContext())
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
