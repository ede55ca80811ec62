package unnamed;

import android.view.View;

import com.evrovan.erudirereader.model.user.remote.UserModel;

/**
 * The referral banner above the people list; its buttons are wired where it is made.
 */
public class FindFriendsHeaderHolder extends BaseBindingHolder<UserModel> {
    public final FindFriendsFragment fragment;

    public FindFriendsHeaderHolder(FindFriendsFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
    }
}
