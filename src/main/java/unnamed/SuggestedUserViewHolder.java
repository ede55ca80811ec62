/*
 * Shows one suggested user: bind passes the user to the layout binding, runs it at once, then sets
 * two click actions. Tapping the row opens the user's profile by uid. The follow button makes a
 * follow presenter from the profile view model for the current activity and hands it the user.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.profile.Profile;

/**
 * A user suggested on a profile: a tap opens their profile, the button follows them.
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

    @Override
    public void bind(UserModel user) {
        binding.setUser(user);
        // Runs the binding now, so the name is in place before the row is drawn rather than after
        // a later rebind.
        binding.executePendingBindings();
        binding.getRoot().setOnClickListener(v -> Profile.start(user.getUid(), v.getContext()));
        binding.followButton.setOnClickListener(v -> {
            UserFollowViewModel follow = viewModel.createPresenter(getActivity());
            follow.setFollowedUser(user);
            follow.onFollowClicked(user, v.getContext());
        });
    }
}
