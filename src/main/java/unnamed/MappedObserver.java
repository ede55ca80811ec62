/*
 * Observes a source LiveData, maps each new value on the executor of an ExecutorUploadTask, and
 * posts the result into a MediatorLiveData only when it differs by equals from what the target
 * held.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class MappedObserver<T, R> implements Observer<T> {

    public final UploadTask executorHolder;
    public final MediatorLiveData<R> target;
    public final Function<T, R> mapper;

    public MappedObserver(MediatorLiveData<R> target, UploadTask executorHolder, Function<T, R> mapper) {
        this.target = target;
        this.executorHolder = executorHolder;
        this.mapper = mapper;
    }

    @Override
    public void onChanged(final T value) {
        // Read on the calling thread before the task runs, so the comparison is against the
        // target's value at change time. A null result is posted only over a non-null value; null
        // over null posts nothing.
        R current = target.getValue();
        // Maps on the task's executor and only writes the target when the mapped value differs
        ((ExecutorUploadTask) executorHolder).executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (target) {
                    R next = mapper.apply(value);
                    if( current == null && next != null) {
                        target.postValue(next);
                    }else if (current != null && !current.equals(next)) {
                        target.postValue(next);
                    }
                }
            }
        });
    }
}
