/*
 * Wraps this holder and the given ButtonPresenter in a LeakReportListener, exposed as a
 * ButtonCallback.
 */
package unnamed;

public class ListenerHolder {
    public final Callbacks.ButtonCallback listener;

    public ListenerHolder(ButtonPresenter holder) {
        listener = new LeakReportListener(this, holder);
    }
}
