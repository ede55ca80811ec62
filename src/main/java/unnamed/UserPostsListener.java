/*
 * On success it completes the given task with the list supplied at construction and ignores the
 * value the success callback delivers.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

/**
 * A {@link OnSuccessListener} that completes a {@link TaskCompletionSource} through its trySetResult method.
 */
public final class UserPostsListener implements OnSuccessListener {

    private final List results;
    private final TaskCompletionSource taskSource;

    public UserPostsListener(final TaskCompletionSource taskSource, final List results) {
        this.taskSource = taskSource;
        this.results = results;
    }

    @Override
    public final void onSuccess(final Object books) {
        List bookList = (List) books;
        // trySetResult does not throw when the task is already complete, so repeated callbacks
        // leave the first result in place.
        this.taskSource.trySetResult(results);
    }

}
