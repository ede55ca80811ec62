/*
 * Completes the given task source with the stored user list on success, ignoring the watched
 * task's own result. trySetResult leaves an already finished source unchanged, so a second success
 * has no effect.
 */
package unnamed;

import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

/**
 * Hands on the searched users once they have been prepared and cached.
 */
public class UserLinkListener implements OnSuccessListener<Object> {
    public final TaskCompletionSource<List<UserModel>> source;
    public final List<UserModel> users;

    public UserLinkListener(TaskCompletionSource<List<UserModel>> source, List<UserModel> users) {
        this.source = source;
        this.users = users;
    }

    @Override
    public void onSuccess(Object result) {
        source.trySetResult(users);
    }
}
