/*
 * Closes a loading dialog once a Play services task succeeds. The successful result is cast to a
 * followed-users entity and otherwise ignored.
 */
package unnamed;

import com.evrovan.erudirereader.model.follow.local.FollowedUsersEntity;
import com.google.android.gms.tasks.OnSuccessListener;

public final class DismissOnSuccessListener implements OnSuccessListener
{
    private final LoadingDialog dialog;

    @Override
    public final void onSuccess(Object result)
    {
        BaseDialogFragment baseDialogFragment = this.dialog;
        FollowedUsersEntity followedUsersEntity = (FollowedUsersEntity) result;

        // Dismissal happens only on success; this listener is not called when the task fails.
        baseDialogFragment.dismiss();
    }

    public DismissOnSuccessListener(LoadingDialog dialog)
    {
        this.dialog = dialog;
    }
}
