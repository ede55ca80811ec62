package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the screens that a model's local state changed (pinned, unpinned), through the app's
 * event bus.
 */
public final class ModelEvents {
    private static final ModelEvents instance = new ModelEvents();

    public static ModelEvents getInstance() {
        return instance;
    }

    public void post(Object model) {
        EventBus.getDefault().post(model);
    }
}
