/*
 * Data-binding holder for a post or topic row. The constructor receives views that have already
 * been resolved and keeps them in public final fields. The included upvoting layout, when present,
 * is registered as a contained binding. feedPost and topicsModel are the two non-final fields for
 * bound data. bindFeedPost and bindTopics are left abstract for a concrete binding class to
 * implement.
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
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class PostTopicBinding extends ViewDataBinding {
    public final ImageView actionIcon;
    public final ImageView badgeIcon;
    public final SimpleDraweeView avatarImage;
    public final UpvotingLayoutBinding includedLayout;
    /**
     * Not final, unlike the view fields, so it can change after construction. It has no value
     * until something assigns it.
     */
    public FeedPost feedPost;
    public TopicsModel topicsModel;
    public final TextViewRichDrawable titleText;
    public final TextViewRichDrawable bodyText;
    public final ImageView firstImage;
    public final TextViewRichDrawable footerText;
    public final TextView countText;
    public final SimpleDraweeView thumbnail;
    public final TextViewRichDrawable subtitleText;
    public final ConstraintLayout rootLayout;
    public final ImageView secondImage;
    public final TextViewRichDrawable captionText;
    public final TextView dateText;

    public PostTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView firstImage, ImageView secondImage, Barrier firstImageBarrier, Barrier secondImageBarrier,
                               TextViewRichDrawable titleText, TextViewRichDrawable bodyText, TextViewRichDrawable footerText,
                               TextView countText, SimpleDraweeView thumbnail, ImageView actionIcon, TextViewRichDrawable subtitleText, ConstraintLayout rootLayout, TextViewRichDrawable captionText, TextView dateText,
                               ImageView badgeIcon, SimpleDraweeView avatarImage, UpvotingLayoutBinding includedLayout) {
        // The base ViewDataBinding constructor must run before the fields are assigned. It
        // receives the binding component, the root view and the count of local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.countText = countText;
        this.thumbnail = thumbnail;
        this.actionIcon = actionIcon;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.captionText = captionText;
        this.dateText = dateText;
        this.badgeIcon = badgeIcon;
        this.avatarImage = avatarImage;
        this.includedLayout = includedLayout;
        // A null include is skipped, so setContainedBinding is called only with a real nested
        // binding.
        if (this.includedLayout != null) {
            setContainedBinding(this.includedLayout);
        }
    }

    /**
     * Left abstract: a concrete binding class supplies how a post is applied to these views.
     */
    public abstract void bindFeedPost(FeedPost feedPost);

    public abstract void bindTopics(TopicsModel topicsModel);
}
