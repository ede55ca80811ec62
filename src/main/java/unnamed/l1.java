package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class l1 {
    /**
     * Copy-on-write, so the list can be iterated while listeners are being added.
     */
    public CopyOnWriteArrayList<k1> listeners = new CopyOnWriteArrayList<>();
    public boolean enabled;

    public void addListener(k1 listener) {
        this.listeners.add(listener);
    }

    public l1(boolean enabled) {
        this.enabled = enabled;
    }
}
