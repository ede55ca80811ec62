package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts app events (a saved book, a post event) to the screens subscribed on the default event bus.
 */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher instance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
