package unnamed;

import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.model.user.remote.UserModel;

/**
 * Once the profile has loaded, its toolbar shows the user's name.
 */
public class CoverModelObserver implements Observer<UserModel> {
    public final ProfileFragment fragment;

    public CoverModelObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(UserModel user) {
        if (user != null) fragment.binding.toolbarTitle.setText(user.getUsername());
    }
}
