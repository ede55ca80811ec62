/*
 * Forwards the list adapter's error-row events to one NotificationPanel. onStateChanged wraps the
 * flag in an Event, so the swipe spinner turns on only when enableProgress is true.
 */
package unnamed;

import android.widget.Toast;

/**
 * The notification list's error row: retry reloads the panel, messages show as toasts.
 */
public class NotificationListCallback implements PaginatedModelAdapter.ErrorListener {
    public final NotificationPanel panel;

    public NotificationListCallback(NotificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onRetry() {
        panel.refresh();
    }

    @Override
    public void onMessage(String message) {
        Toast.makeText(panel.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStateChanged(boolean enableProgress) {
        panel.onRefreshChanged(new Event<>(enableProgress));
    }
}
