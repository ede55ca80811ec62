package unnamed;

/**
 * Binds the side panel's about dialog (about_erudire): the layout holds only static text, so
 * the binder has nothing to wire.
 */
public class AboutDialogCallback extends ReviewOptions.ViewBinder {
    public final SubscriptionPanel panel;

    public AboutDialogCallback(SubscriptionPanel panel) {
        this.panel = panel;
    }
}
