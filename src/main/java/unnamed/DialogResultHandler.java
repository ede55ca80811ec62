package unnamed;

/** Told whether a dialog was confirmed or dismissed, with the key and value it was opened for. */
public interface DialogResultHandler extends DialogHost.ResultCallback {
    void onConfirmed(Object key, Object value);

    void onDismissed(Object key, Object value);
}
