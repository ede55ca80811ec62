package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.profile.Profile;

/**
 * A user suggested on a profile, or in the feed's row of suggested users: a tap opens their
 * profile, the button follows them (through the profile's follow view model, or in the feed the
 * activity's one).
 */
public class SuggestedUserViewHolder extends BaseBindingHolder<UserModel> {
    public final SuggestedUserLayoutBinding binding;
    public final ProfileViewModel viewModel;
    public final LifecycleOwner owner;

    public SuggestedUserViewHolder(SuggestedUserLayoutBinding binding, ProfileViewModel viewModel, LifecycleOwner owner) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        this.owner = owner;
    }

    /** A suggestion in the feed's row, which has no profile view model. */
    public SuggestedUserViewHolder(SuggestedUserLayoutBinding binding, LifecycleOwner owner) {
        this(binding, null, owner);
    }

    @Override
    public void bind(UserModel user) {
        binding.setUser(user);
        binding.executePendingBindings();
        binding.getRoot().setOnClickListener(v -> Profile.start(user.getUid(), v.getContext()));
        binding.followButton.setOnClickListener(v -> {
            UserFollowViewModel follow = viewModel != null ? viewModel.createPresenter((BaseActivity) getActivity())
                    : UserFollowViewModel.get((BaseActivity) getActivity(), SuggestedUserViewHolder.class.getName());
            follow.setFollowedUser(user);
            follow.onFollowClicked(user, v.getContext());
        });
    }
}
