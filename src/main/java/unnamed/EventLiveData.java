package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData of one-shot events: publish posts a value from any thread, update sets it on the main
 * thread.
 */
public class EventLiveData<T> extends MutableLiveData<T> {

    public void publish(T value) {
        postValue(value);
    }

    public void update(T value) {
        setValue(value);
    }
}
