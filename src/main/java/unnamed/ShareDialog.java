package unnamed;

/**
 * Shares the content open in the editor: {@link #open} hands the message (or null for the
 * content's own link) to the listener, which starts the share.
 */
public class ShareDialog {

    public interface Listener {
        void onShare(String message);
    }

    public Listener listener;

    public void open(String message) {
        if (listener != null) listener.onShare(message);
    }
}
