/*
 * Binding holder for a user row; it accepts a listener argument, but only the view reaches the
 * base holder.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.model.user.remote.UserModel;

public class UserViewHolder2 extends BaseBindingHolder<UserModel> {

    public UserViewHolder2(FindFriendsFragment itemClickListener, View v) {
        super(v);
    }
}
