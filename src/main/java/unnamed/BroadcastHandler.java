package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Handles the broadcasts a receiver forwards.
 */
public interface BroadcastHandler {
    void onReceive(Context context, Intent intent);
}
