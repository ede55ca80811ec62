/*
 * Wraps a BroadcastHandler as an Android BroadcastReceiver, passing each received context and
 * intent unchanged to the delegate supplied at construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ForwardingReceiver extends BroadcastReceiver {

    public final BroadcastHandler delegate;

    public ForwardingReceiver(final BroadcastHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        this.delegate.onReceive(context, intent);
    }
}
