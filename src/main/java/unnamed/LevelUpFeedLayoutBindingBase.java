/*
 * Base of the level-up feed row binding. It holds the row's five views, passed in by the subclass
 * constructor, and the post that setPost stores. LevelUpFeedViewHolder reads these fields to fill
 * the level, image and badge itself.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.facebook.drawee.view.SimpleDraweeView;

/** The binding of a level-up feed row (LevelUpFeedViewHolder): the author's image and badge, the header, level and text. */
public abstract class LevelUpFeedLayoutBindingBase extends ViewDataBinding {

    /**
     * Read by the row image's click listener at click time, so the listener follows whichever post
     * is bound; it is null after unbind.
     */
    public FeedPost post;
    public final SimpleDraweeView userImage;
    public final ImageView badgeView;
    public final TextView headerText;
    public final TextView levelText;
    public final TextView contentText;

    public LevelUpFeedLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView userImage,
                            ImageView badgeView, TextView headerText, TextView levelText, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userImage = userImage;
        this.badgeView = badgeView;
        this.headerText = headerText;
        this.levelText = levelText;
        this.contentText = contentText;
    }

    public abstract void setPost(FeedPost post);
}
