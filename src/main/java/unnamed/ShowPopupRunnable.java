/*
 * Shows the host popup when run, but only if its anchor view exists and has a window token,
 * meaning it is attached to a window.
 */
package unnamed;

public class ShowPopupRunnable implements Runnable {
    public final DropDownPopup host;

    public ShowPopupRunnable(DropDownPopup host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.anchorView != null && host.anchorView.getWindowToken() != null) {
            host.show();
        }
    }
}
