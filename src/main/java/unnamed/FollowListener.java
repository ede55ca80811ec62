package unnamed;

import android.os.Bundle;
import android.view.View;

import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.profile.Profile;

/**
 * Binds the follow sheet shown before another user's profile opens: the arguments hold the user
 * under "User_Extra". Follow follows them, marks the follow for their profile and opens it; view
 * profile opens it as it is. The callback, when there is one, gets the user once followed.
 */
public class FollowListener extends ReviewOptions.ViewBinder {
    public final BaseViewHolder<UserModel> callback;

    public FollowListener(BaseViewHolder<UserModel> callback) {
        this.callback = callback;
    }

    @Override
    public void bind(View view, AppDialog dialog) {
        ConfirmFollowBottomsheetLayoutBinding binding = ConfirmFollowBottomsheetLayoutBinding.bind(view);
        Bundle arguments = dialog.requireArguments();
        UserModel user = arguments.getParcelable("User_Extra");
        binding.usernameText.setText(user.getUsername());
        binding.viewProfileButton.setOnClickListener(v -> {
            dialog.dismiss();
            Profile.start(user.getUid(), v.getContext());
        });
        binding.followButton.setOnClickListener(v -> {
            dialog.dismiss();
            UserFollowViewModel followViewModel = UserFollowViewModel.create(
                    (com.evrovan.erudirereader.base.BaseActivity) dialog.requireActivity(), new MutableLiveData<>());
            followViewModel.setFollowedUser(user);
            if (!followViewModel.isFollowing(user)) followViewModel.onFollowClicked(user, v.getContext());
            PreferenceStore.getInstance(v.getContext()).putBoolean(PreferenceKeys.followKey(user.getUserUid()), true);
            if (callback != null) callback.onResult(user);
            Profile.start(user.getUid(), v.getContext());
        });
    }
}
