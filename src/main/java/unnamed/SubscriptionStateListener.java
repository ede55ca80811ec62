package unnamed;

/**
 * Told when the reader's premium subscription turns on or off.
 */
public interface SubscriptionStateListener {
    void onSubscriptionStateChanged(boolean isSubscribed);
}
