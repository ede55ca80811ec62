/*
 * Process-wide holder of a listener set, created lazily by the first getInstance call.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {
  public static volatile ListenerRegistry instance;
  public final Set<Listener> listeners = new HashSet<>();

  public static ListenerRegistry getInstance() {
    // Double-checked locking: volatile makes the unlocked check see a fully built instance, and
    // the locked recheck stops two threads from both creating one.
    if (instance == null) {
      synchronized (ListenerRegistry.class) {
        if (instance == null) {
          instance = new ListenerRegistry();
        }
      }
    }
    return instance;
  }

  public Set<Listener> getListeners() {
    Set<Listener> unmodifiableSet;
    synchronized (this.listeners) {
      // The unmodifiable wrapper is a view of the same set, so callers cannot change it but do see
      // later changes.
      unmodifiableSet = Collections.unmodifiableSet(this.listeners);
    }
    return unmodifiableSet;
  }

  /**
   * Something that can be registered here (feed data listeners are).
   */
  public interface Listener {
  }
}
