package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * A lifecycle observer with one hook per event (create, start, resume, pause, stop, destroy), as
 * DefaultLifecycleObserver has them.
 */
public interface LifecycleEvents extends DefaultLifecycleObserver {
}
