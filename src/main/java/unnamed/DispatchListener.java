package unnamed;

/**
 * A listener queued on ListenerDispatcher; it is called once on the main loop pass after it was
 * added.
 */
public interface DispatchListener extends ListenerDispatcher.Listener {
    void onDispatch();
}
