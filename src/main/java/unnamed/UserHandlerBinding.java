package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The author strip of a content page; nothing in it is bound.
 */
public abstract class UserHandlerBinding extends ViewDataBinding {
    /** The user's social links, where the layout has them (user_handler_layout). */
    public View facebook;
    public View twitter;
    public View instagram;
    public View website;
    /** The same links under the names the chapter footer (ReadLibraryPresenter) uses. */
    public View facebookButton;
    public View twitterButton;
    public View instagramButton;
    public View websiteButton;

    public UserHandlerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** The author the strip belongs to. */
    public com.evrovan.erudirereader.model.user.remote.UserModel user;

    public void setUser(com.evrovan.erudirereader.model.user.remote.UserModel user) {
        this.user = user;
    }
}
