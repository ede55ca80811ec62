package unnamed;

import android.app.Dialog;

/**
 * Shows one dialog at a time and remembers whether the user confirmed it (DialogDismissListener
 * reports the answer with the pending key and value when the dialog goes away).
 */
public class DialogHost {
    public boolean showing;
    public Dialog dialog;
    public boolean confirmed;

    /** Told the outcome of a dialog (see DialogResultHandler). */
    public interface ResultCallback {
    }

    /** The key and value a dialog was opened for. */
    public static class PendingResult {
        public final Object key;
        public final Object value;

        public PendingResult(Object key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
