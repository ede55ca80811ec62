/*
 * Ignores the awaited task's own result and hands the list given at construction to the source.
 * trySetResult leaves a source that is already completed unchanged instead of throwing.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

// Completes the source with the stored list once the awaited task succeeds.
public final class UserListSuccessListener implements OnSuccessListener {
   private final TaskCompletionSource completionSource;
   private final List users;

   @Override
   public final void onSuccess(Object result) {
      this.completionSource.trySetResult(this.users);
   }

   public UserListSuccessListener(TaskCompletionSource completionSource, List users) {
      this.completionSource = completionSource;
      this.users = users;
   }
}
