/*
 * Callback that receives a string together with a Bundle of extras.
 */
package unnamed;

import android.os.Bundle;

public interface ExtrasListener {
    void onExtrasReceived(String str, Bundle bundle);
}
