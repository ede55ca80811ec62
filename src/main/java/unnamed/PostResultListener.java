/*
 * Whenever the watched task succeeds, completes a task source with the post given at construction,
 * ignoring the success value itself. trySetResult leaves a source that is already complete
 * unchanged instead of throwing.
 */
package unnamed;

import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PostResultListener implements OnSuccessListener {
  private final TaskCompletionSource task;
  private final UserPostModel post;

  @Override
  public final void onSuccess(Object result) {
      task.trySetResult(post);
  }

  public PostResultListener(TaskCompletionSource task, UserPostModel post) {
    this.task = task;
    this.post = post;
  }
}
