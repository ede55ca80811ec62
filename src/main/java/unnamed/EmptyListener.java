/*
 * Supplies one lazily created, shared event handler that ignores every event; because getInstance
 * is synchronized, concurrent first calls create only one instance.
 */
package unnamed;

public class EmptyListener implements EventHandler {

    public static EmptyListener instance = null;

    public static synchronized EmptyListener getInstance() {
        if (instance == null) {
            instance = new EmptyListener();
        }
        return instance;
    }

    public void onEvent(Event event) {
    }
}
