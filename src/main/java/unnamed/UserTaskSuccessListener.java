/*
 * When a task succeeds, completes the given task source with the user fixed at construction
 * instead of the task's own result.
 */
package unnamed;

import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public final class UserTaskSuccessListener implements OnSuccessListener {

   private final TaskCompletionSource taskSource;
   private final UserModel user;

   @Override
   public final void onSuccess(Object result) {
      TaskCompletionSource source = this.taskSource;
      UserModel resultUser = this.user;
      // The result must be a List or null; any other type throws ClassCastException before the
      // source is completed.
      List users = (List)result;
      // trySetResult returns false rather than throwing if the source was already completed.
      source.trySetResult(resultUser);
   }

   public UserTaskSuccessListener(TaskCompletionSource taskSource, UserModel user) {
      this.taskSource = taskSource;
      this.user = user;
   }
}
