package unnamed;

/**
 * A reader's subscription to one content's updates as a button shows it: subscribed or not, and
 * whether a change is still on its way to the server.
 */
public class SubscriptionState {
    public boolean subscribed;
    public boolean pending;

    public SubscriptionState(boolean subscribed, boolean pending) {
        this.subscribed = subscribed;
        this.pending = pending;
    }
}
