package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.feeds.post_detail.PostDetailViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class PostDetailItemBindingBase extends ViewDataBinding {
    public final AdUnifiedMediumBinding abstractBodyText;
    public final Barrier barrier17;
    public final TextViewRichDrawable adLayout;
    public final TextView bodyText;
    public final TextView commentsText;
    public final FollowLayoutBinding followLayout;
    public final SimpleDraweeView image;
    public final RecyclerView links;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout displayNameText;
    public final EmptyStateBinding commentSortHeader;
    public final TextView editedText;
    public final AppCompatTextView rootLayout;
    public final UserProfileBinding4 userLayout;
    public final TextView timestampText;
    public final UpvotingLayoutBinding upvotingLayout;

    public PostDetailItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AdUnifiedMediumBinding abstractBodyText, Barrier barrier17, TextViewRichDrawable adLayout, TextView bodyText, TextView commentsText, FollowLayoutBinding followLayout, SimpleDraweeView image, RecyclerView links, ConstraintLayout contentLayout, ConstraintLayout displayNameText, EmptyStateBinding commentSortHeader, TextView editedText, AppCompatTextView rootLayout, UserProfileBinding4 userLayout, TextView timestampText, UpvotingLayoutBinding upvotingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abstractBodyText = abstractBodyText;
        setContainedBinding(this.abstractBodyText);
        this.barrier17 = barrier17;
        this.adLayout = adLayout;
        this.bodyText = bodyText;
        this.commentsText = commentsText;
        this.followLayout = followLayout;
        setContainedBinding(this.followLayout);
        this.image = image;
        this.links = links;
        this.contentLayout = contentLayout;
        this.displayNameText = displayNameText;
        this.commentSortHeader = commentSortHeader;
        setContainedBinding(this.commentSortHeader);
        this.editedText = editedText;
        this.rootLayout = rootLayout;
        this.userLayout = userLayout;
        setContainedBinding(this.userLayout);
        this.timestampText = timestampText;
        this.upvotingLayout = upvotingLayout;
        setContainedBinding(this.upvotingLayout);
    }

    public abstract void setViewModel(PostDetailViewModel ViewModel);

    public abstract void setLifecycleOwner(LifecycleOwner lifecycleOwner);
}
