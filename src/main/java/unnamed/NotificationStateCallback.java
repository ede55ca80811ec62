package unnamed;

/**
 * Stops the notification panel's refresh spinner when a load ends.
 */
public class NotificationStateCallback extends LoadListener<Object> {
    public final NotificationPanel panel;

    public NotificationStateCallback(NotificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onComplete() {
        panel.onRefreshChanged(new Event<>(false));
    }
}
