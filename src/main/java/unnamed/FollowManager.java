package unnamed;

import android.widget.ImageView;

/**
 * The readers' subscriptions to content (a book's updates) under the name the book rows and the
 * book page use: the subscription cache and its button icon.
 */
public final class FollowManager {
    private FollowManager() {
    }

    public static SubscriptionCache getInstance() {
        return SubscriptionCache.getInstance();
    }

    public static void bindState(SubscriptionState state, ImageView subscribeButton) {
        SubscriptionCache.updateIcon(state, subscribeButton);
    }
}
