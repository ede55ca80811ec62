package unnamed;

import android.os.Messenger;

/**
 * Where a connection sends its requests: the service's messenger, or the fallback one when the
 * service handed no plain messenger.
 */
public final class MessengerTarget {
    public final Messenger messenger;
    public final Messenger fallback;

    public MessengerTarget(Messenger messenger, Messenger fallback) {
        this.messenger = messenger;
        this.fallback = fallback;
    }
}
