package unnamed;

import androidx.lifecycle.Observer;

/**
 * A LiveData {@link Observer} of events, under the name its users give it.
 */
public interface EventObserver<T> extends Observer<T> {

    /** An event handed to the observer directly. */
    default void onEventReceived(Object event) {
    }
}
