package unnamed;

import androidx.lifecycle.Observer;

/**
 * A LiveData {@link Observer} under the name its implementors use.
 */
public interface ValueObserver<T> extends Observer<T> {
}
