/*
 * Binds one user row and keeps it in step with follow and list events. The constructor wires a
 * follow view model keyed by the callback's key, the avatar, and the click targets. bind and
 * bindUser fill the row, and unbind clears it. Events with added false remove the item from the
 * callback's list, and onListChanged rebinds the row when a list carries a user with the same user
 * uid.
 */
package unnamed;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.profile.Profile;

import java.util.List;

public class UserViewHolder extends BaseBindingHolder<UserModel> implements EventObserver {
    public UserItemBinding binding;
    public BaseViewModel callback;


    public UserViewHolder(@NonNull UserItemBinding binding, @NonNull BaseViewModel callback)
    {
        super(binding.mRoot);
        this.binding = binding;
        this.callback = callback;
        // Each row gets its own follow view model, built from the activity and the callback's key.
        this.binding.setViewModel(UserFollowViewModel.create(getActivity(), callback.getKey()));
        binding.actionView.setHost(getActivity());
        this.binding.setHost(getActivity());
        this.binding.setLifecycleOwner(getActivity()); // the row observes the follow states while the screen lives
        AvatarLoader.setup(this.binding.avatar, true);

        // This click reads binding.user directly, so it relies on a user being bound, while the
        // avatar handler below ignores clicks until one is.
        this.binding.profileContainer.setOnClickListener((v) -> Profile.start(binding.user.getUserUid(),
                v.getContext()));

        this.binding.avatar.setOnClickListener((clickedView) -> {
            if (binding.user != null) {
                Profile.openOrFollow(binding.user.getUid(), (ImageView) clickedView);
            }
        });

        // Registered after the profile listener, this replaces it. With a link request pending,
        // tapping the row shares the user instead of opening the profile.
        if(getActivity().hasLinkRequest()) {
            this.binding.profileContainer.setOnClickListener((view)->{
                BookmarkShareHelper.share(this.binding.user, getActivity());
            });
        }
     }

    /** The rows of user lists live in the app's activities. */
    @Override
    public com.evrovan.erudirereader.base.BaseActivity getActivity() {
        return super.getActivity();
    }

    /** An event delivered through a LiveData is handled as one received directly. */
    @Override
    public void onChanged(Object event) {
        onEventReceived(event);
    }

    @Override
    public void onEventReceived(@NonNull Object event) {
        // The event must be an Event or the cast throws.
        final Event received = (Event)event;
        // Only a removal with a callback present acts, dropping the item whose id is the event
        // content. Additions are ignored.
        if(!received.added && callback != null) {
            callback.removeItem((String)received.getContent());
        }
    }

    /** The adapters bind a row through bind; a user row's is bindUser. */
    @Override
    public void bind(UserModel user) {
        bindUser(user);
    }

    public void bindUser(UserModel user)
    {
        // A null user leaves the row showing whatever it held before.
        if(user == null)
        {
            return;
        }
        binding.viewModel.setFollowedUser(user); // a follow stored earlier shows
        binding.setUser(user);
        binding.modelInfo.setModel((BaseFirestoreModel) user);
        AvatarLoader.load(user, binding.avatar);
        // Applying the bindings now keeps a recycled row from briefly showing the previous user.
        binding.executePendingBindings();
    }

    @Override
    public void unbind() {
        // With the user cleared, onListChanged skips this row and avatar clicks do nothing until
        // the next bind.
        binding.setUser((UserModel) null);
        binding.titleText.setText(null);
        binding.subtitleText.setText(null);
        binding.executePendingBindings();
    }

    @Override
    public void onListChanged(List<?> data) {
        if (!data.isEmpty()) {
            for (Object item : data) {
                if (item instanceof UserModel) {
                    final UserModel user = binding.user;
                    if (user == null) continue;
                    // Rows match on getUserUid. For example, a row showing "u1" rebinds when the
                    // list holds an updated UserModel with uid "u1", and non-UserModel items are
                    // skipped.
                    if (user.getUserUid().equals(((UserModel) item).getUserUid())) {
                        bindUser((UserModel) item);
                    }
                }
            }
        }
    }
}
