package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * A {@link DefaultLifecycleObserver} under the name its implementors use.
 */
public interface DefaultObserver extends DefaultLifecycleObserver {
}
