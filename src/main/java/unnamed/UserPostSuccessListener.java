/*
 * Completes the task source with the stored post when the watched task succeeds, ignoring that
 * task's own result; trySetResult does nothing if the source has already finished.
 */
package unnamed;

import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Hands the post on once its body has been prepared.
 */
public class UserPostSuccessListener implements OnSuccessListener<Object> {
    public final TaskCompletionSource<UserPostModel> source;
    public final UserPostModel post;

    public UserPostSuccessListener(TaskCompletionSource<UserPostModel> source, UserPostModel post) {
        this.source = source;
        this.post = post;
    }

    @Override
    public void onSuccess(Object result) {
        source.trySetResult(post);
    }
}
