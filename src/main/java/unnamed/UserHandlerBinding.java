package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The author strip of a content page: the author and creators buttons and the user's social
 * links, found by id.
 */
public abstract class UserHandlerBinding extends ViewDataBinding {
    /** The user's social links (a book page's author strip: FeedFragment's details.socials). */
    public final View facebook;
    public final View twitter;
    public final View instagram;
    public final View website;
    /** The author's page and the book's creators (a book page's details.authorRow). */
    public final View authorButton;
    public final View creatorsButton;

    public UserHandlerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.facebook = _root.findViewById(com.evrovan.erudirereader.R.id.facebook);
        this.twitter = _root.findViewById(com.evrovan.erudirereader.R.id.twitter);
        this.instagram = _root.findViewById(com.evrovan.erudirereader.R.id.instagram);
        this.website = _root.findViewById(com.evrovan.erudirereader.R.id.website);
        this.authorButton = _root.findViewById(com.evrovan.erudirereader.R.id.authorButton);
        this.creatorsButton = _root.findViewById(com.evrovan.erudirereader.R.id.creatorsButton);
    }
}
