/*
 * Holds an enabled flag and a list of Cancellable listeners that callers add to. The class is
 * abstract, so only subclasses are created.
 */
package unnamed;

import androidx.activity.Cancellable;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class OnBackPressedCallback {
    /**
     * A copy-on-write list lets the listeners be iterated while others are added.
     */
    public CopyOnWriteArrayList<Cancellable> listeners = new CopyOnWriteArrayList<>();
    public boolean enabled;

    public void addListener(Cancellable listener) {
        this.listeners.add(listener);
    }

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }
}
