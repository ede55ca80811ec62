/*
 * Keys a view by the window it belongs to. Two keys are equal when their views report equal
 * WindowIds, and hashCode follows the same WindowId so the two stay consistent.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

public class WindowIdKey implements WindowIdentity {
    public final WindowId windowId;

    public WindowIdKey(View view) {
        // The view must already be attached to a window when the key is created.
        this.windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof WindowIdKey && ((WindowIdKey) obj).windowId.equals(this.windowId);
    }

    @Override
    public int hashCode() {
        return this.windowId.hashCode();
    }
}
