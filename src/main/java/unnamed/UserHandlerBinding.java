package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The author strip of a content page: the author and creators buttons and the user's social
 * links, found by id.
 */
public abstract class UserHandlerBinding extends ViewDataBinding {
    /** The user's social links (user_handler_layout; a book page's author strip). */
    public View facebook;
    public View twitter;
    public View instagram;
    public View website;
    /** The author's page and the book's creators (a book page's details.authorRow). */
    public View authorButton;
    public View creatorsButton;
    /** The same links under the names the chapter footer (ReadLibraryPresenter) uses. */
    public View facebookButton;
    public View twitterButton;
    public View instagramButton;
    public View websiteButton;

    public UserHandlerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.facebook = _root.findViewById(com.evrovan.erudirereader.R.id.facebook);
        this.twitter = _root.findViewById(com.evrovan.erudirereader.R.id.twitter);
        this.instagram = _root.findViewById(com.evrovan.erudirereader.R.id.instagram);
        this.website = _root.findViewById(com.evrovan.erudirereader.R.id.website);
        this.authorButton = _root.findViewById(com.evrovan.erudirereader.R.id.authorButton);
        this.creatorsButton = _root.findViewById(com.evrovan.erudirereader.R.id.creatorsButton);
        this.facebookButton = facebook;
        this.twitterButton = twitter;
        this.instagramButton = instagram;
        this.websiteButton = website;
    }

    /** The author the strip belongs to. */
    public com.evrovan.erudirereader.model.user.remote.UserModel user;

    public void setUser(com.evrovan.erudirereader.model.user.remote.UserModel user) {
        this.user = user;
    }
}
