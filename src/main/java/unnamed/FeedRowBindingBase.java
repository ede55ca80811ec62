/*
 * Shared base for feed row bindings that show one FeedPost: it holds the row views a subclass
 * passes in and declares setPost, which FeedTextRowBinding, for one, implements by storing the
 * post and requesting a rebind. That subclass passes only the title, text and root views and null
 * for the rest, so view fields here can be null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class FeedRowBindingBase extends ViewDataBinding {

    /**
     * Public and not final because FeedTextRowBinding's setPost writes it and its executeBindings
     * reads it.
     */
    public FeedPost post;
    public final UpvotingLayoutBinding binding;
    public final ImageView avatar;
    public final TextViewRichDrawable titleRich;
    public final TextViewRichDrawable subtitleRich;
    public final TextView countText;
    public final RecyclerView recyclerView;
    public final ImageView likeIcon;
    public final TextViewRichDrawable captionRich;
    public final ConstraintLayout root;
    public final TextView timeText;
    public final SimpleDraweeView image;

    /**
     * Fields take views by position, not by name: headline becomes titleRich, mainTextRich
     * subtitleRich, metaTime countText, subtitle captionRich, separator timeText, techLogo image
     * and upvoting binding.
     */
    public FeedRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView authorImage, Barrier buttons, LinearLayout contentContainer, TextViewRichDrawable headline, TextViewRichDrawable mainTextRich, TextView metaTime, RecyclerView reviewsRecycler, ImageView like, TextViewRichDrawable subtitle, Space titleBarrier, ConstraintLayout rootLayout, TextView separator, SimpleDraweeView techLogo, UpvotingLayoutBinding upvoting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = authorImage;
        this.titleRich = headline;
        this.subtitleRich = mainTextRich;
        this.countText = metaTime;
        this.recyclerView = reviewsRecycler;
        this.likeIcon = like;
        this.captionRich = subtitle;
        this.root = rootLayout;
        this.timeText = separator;
        this.image = techLogo;
        this.binding = upvoting;
        // FeedTextRowBinding passes null here, so the upvoting binding is registered as contained
        // only when present.
        if (this.binding != null) {
            setContainedBinding(this.binding);
        }
    }

    public abstract void setPost(FeedPost id);
}
