package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The base of a comment's binding (comment_layout, CommentItemBinding2): the views of one comment
 * and its replies, votes and rating, as the comment adapter and the screens that list comments read them.
 */
public abstract class CommentItemBinding extends ViewDataBinding {
    public final ViewStubProxy adsProxy;
    public final TextViewRichDrawable commentText;
    public final Barrier barrier10;
    public final Barrier barrier12;
    public final ConstraintLayout highlightView;
    public final ViewStubProxy commentHeaderStub;
    public final LinearLayout header;
    public final RecyclerView linkcardList;
    public final ImageView moreOption;
    public final ImageView repliesContainer;
    public final SimpleDraweeView postImage;
    public final ViewStubProxy ratingStub;
    public final TextView votesLabel;
    public final TextView repliesLabel;
    public final LinearLayout headerLayout;
    public final TextView dateView;
    public final ImageView userbadge;
    public final TextView username;
    public final LinearLayout viewStubWrapper;
    public final UpvotingLayoutBinding upvoting;
    protected CommentModel comment;
    protected CommentViewHolder holder;

    public CommentItemBinding(Object bindingComponent, View root, int localFieldCount, ViewStubProxy adsProxy, TextViewRichDrawable commentText, Barrier barrier10, Barrier barrier12, ConstraintLayout highlightView, ViewStubProxy commentHeaderStub, LinearLayout header, RecyclerView linkcardList, ImageView moreOption, ImageView repliesContainer, SimpleDraweeView postImage, ViewStubProxy ratingStub, TextView votesLabel, TextView repliesLabel, LinearLayout headerLayout, TextView dateView, ImageView userbadge, TextView username, LinearLayout viewStubWrapper, UpvotingLayoutBinding upvoting) {
        super(bindingComponent, root, localFieldCount);
        this.adsProxy = adsProxy;
        this.commentText = commentText;
        this.barrier10 = barrier10;
        this.barrier12 = barrier12;
        this.highlightView = highlightView;
        this.commentHeaderStub = commentHeaderStub;
        this.header = header;
        this.linkcardList = linkcardList;
        this.moreOption = moreOption;
        this.repliesContainer = repliesContainer;
        this.postImage = postImage;
        this.ratingStub = ratingStub;
        this.votesLabel = votesLabel;
        this.repliesLabel = repliesLabel;
        this.headerLayout = headerLayout;
        this.dateView = dateView;
        this.userbadge = userbadge;
        this.username = username;
        this.viewStubWrapper = viewStubWrapper;
        this.upvoting = upvoting;
        setContainedBinding(this.upvoting);
    }

    public abstract void setComment(CommentModel comment);

    public abstract void setEventHandler(CommentRatingHelper eventHandler);

    public abstract void setViewModel(CommentViewHolder holder);
}
