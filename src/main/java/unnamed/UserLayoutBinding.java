/*
 * Data binding holder for the user layout that exposes the badge image and the profile image,
 * along with a user model supplied through setUser.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class UserLayoutBinding extends ViewDataBinding
{
    public final ImageView badgeView;
    public final SimpleDraweeView avatarView;
    /** = avatarView (the insight footer's name). */
    public final SimpleDraweeView avatar;
    public UserModel user;

    public UserLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBadge, SimpleDraweeView ivProfile)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeView = ivBadge;
        this.avatarView = ivProfile;
        this.avatar = ivProfile;
    }

    /**
     * Binds the given user to the layout, and null is allowed by the annotation.
     */
    public abstract void setUser(@Nullable UserModel user);
}
