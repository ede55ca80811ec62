/*
 * Data-binding base class for a feed post item. The constructor passes the binding component, root
 * view and local field count to ViewDataBinding, and keeps the item's image, text and avatar views
 * as final fields so callers reach them without lookups. The bound post is held in feedPost, and a
 * concrete binding must implement setFeedPost.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class FeedPostItemBinding2 extends ViewDataBinding {

    public final ImageView coverImage;

    public final ConstraintLayout contentLayout;

    public final TextViewRichDrawable titleView;

    public final TextViewRichDrawable subtitleView;

    public final TextView authorView;

    public final SimpleDraweeView authorAvatar;

    public final ImageView badgeImage;

    public final TextView dateView;

    public final SimpleDraweeView thumbnailView;

    public FeedPost feedPost;

    public FeedPostItemBinding2(Object bindingComponent, View root, int localFieldCount, ImageView imageView, Barrier barrier, ConstraintLayout constraintLayout, TextViewRichDrawable textViewRichDrawable, TextViewRichDrawable textViewRichDrawable2, TextView textView, SimpleDraweeView simpleDraweeView, ImageView imageView2, TextView textView2, SimpleDraweeView simpleDraweeView2) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = imageView;
        this.contentLayout = constraintLayout;
        this.titleView = textViewRichDrawable;
        this.subtitleView = textViewRichDrawable2;
        this.authorView = textView;
        this.authorAvatar = simpleDraweeView;
        this.badgeImage = imageView2;
        this.dateView = textView2;
        this.thumbnailView = simpleDraweeView2;
    }

    /**
     * Implementations decide how a new post reaches the views; this class only declares the field.
     */
    public abstract void setFeedPost(FeedPost feedPost);
}
