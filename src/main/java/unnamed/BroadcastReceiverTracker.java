/*
 * Base tracker that listens through a single BroadcastReceiver. startTracking registers it on the
 * context with the subclass's filter, each non-null intent is forwarded to onIntentReceived, and
 * stopTracking unregisters it. Calls must pair start before stop, because unregistering a receiver
 * that is not registered throws.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class BroadcastReceiverTracker<T> extends BaseTracker<T>
{
    public final BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null)
            {
                BroadcastReceiverTracker.this.onIntentReceived(context, intent);
            }
        }
    };

    public BroadcastReceiverTracker(Context context)
    {
        super(context);
    }

    public abstract IntentFilter createIntentFilter();

    public abstract void onIntentReceived(Context context, Intent intent);

    @Override
    public void startTracking()
    {
        Logger2.debug("", String.format("%s: registering receiver", new Object[]{this.getClass().getSimpleName()}));
        // createIntentFilter is called again on every start, so the filter reflects whatever the
        // subclass returns at that moment.
        this.context.registerReceiver(this.receiver, this.createIntentFilter());
    }

    @Override
    public void stopTracking()
    {
        Logger2.debug("", String.format("%s: unregistering receiver", new Object[]{this.getClass().getSimpleName()}));
        this.context.unregisterReceiver(this.receiver);
    }
}
