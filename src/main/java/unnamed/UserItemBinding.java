/*
 * Declares the view fields of a user row plus two small wrappers: ActionView holds the follow
 * button and a host activity, and ModelInfo writes a follower-count line. The constructor builds
 * both wrappers from the raw button and info text view it receives. Subclasses supply the setters
 * for user, viewModel and host.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

/**
 * A user row (user_item_layout): avatar, name, a subtitle, the user's counts and a follow button
 * driven by a UserFollowViewModel.
 */
public abstract class UserItemBinding extends ViewDataBinding {
    public final View userCard;
    public final View profileContainer;
    public final SimpleDraweeView avatar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ActionView actionView;
    /**
     * Written by the subclass setters; the subclass's executeBindings reads user and viewModel
     * from here.
     */
    public final ModelInfo modelInfo;
    public UserModel user;
    public UserFollowViewModel viewModel;
    public BaseActivity host;

    /** The row's follow button: a click follows or stops following the row's user. */
    public static class ActionView {
        public final MaterialButton button;
        public BaseActivity host;

        public ActionView(MaterialButton button) {
            this.button = button;
        }

        public void setHost(BaseActivity host) {
            this.host = host;
        }
    }

    /** The row's counts line. */
    public static class ModelInfo {
        public final TextView text;

        public ModelInfo(TextView text) {
            this.text = text;
        }

        public void setModel(BaseFirestoreModel model) {
            // Any model that is not a UserModel, including null, clears the line so a previous
            // count does not stay on screen.
            if (!(model instanceof UserModel)) {
                text.setText(null);
                return;
            }
            UserModel user = (UserModel) model;
            // The text is the follower count after HelperMethodUtil.formatNumber, followed by the
            // fixed English suffix " followers".
            text.setText(HelperMethodUtil.formatNumber(user.getFollower()) + " followers");
        }
    }

    public UserItemBinding(Object bindingComponent, View root, int localFieldCount, View userCard,
                           View profileContainer, SimpleDraweeView avatar, TextView titleText,
                           TextView subtitleText, MaterialButton followButton, TextView infoText) {
        super(bindingComponent, root, localFieldCount);
        this.userCard = userCard;
        this.profileContainer = profileContainer;
        this.avatar = avatar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // The button and info text are kept only inside these wrappers, so they are reached as
        // actionView.button and modelInfo.text.
        this.actionView = new ActionView(followButton);
        this.modelInfo = new ModelInfo(infoText);
    }

    public abstract void setUser(@Nullable UserModel user);

    public abstract void setViewModel(@Nullable UserFollowViewModel viewModel);

    public abstract void setHost(@Nullable BaseActivity host);
}
