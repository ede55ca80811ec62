/*
 * Holds the post detail item's views, which a concrete subclass hands over already found, and the
 * PostDetailViewModel set through setViewModel. The constructor only stores its arguments. Five of
 * them are bindings of included layouts (ad, follow, comment sort header, user and upvoting). Each
 * is passed to setContainedBinding right after it is stored, so this binding is recorded as their
 * container.
 */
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
    /**
     * Protected so the concrete subclass can keep the model here; it is null until setViewModel
     * runs.
     */
    protected PostDetailViewModel viewModel;

    public final AdUnifiedMediumBinding adLayout;
    public final Barrier barrier17;
    public final TextViewRichDrawable commentsText;
    public final TextView bodyText;
    public final TextView timestampText;
    public final FollowLayoutBinding followLayout;
    public final SimpleDraweeView image;
    public final RecyclerView links;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final EmptyStateBinding commentSortHeader;
    public final TextView editedText;
    public final AppCompatTextView abstractBodyText;
    public final UserLayoutBinding userLayout;
    public final TextView displayNameText;
    public final UpvotingLayoutBinding upvotingLayout;

    /**
     * The arguments must come in field order. Several share a type, such as TextView,
     * ConstraintLayout or the included bindings, so a swapped pair would still compile.
     */
    public PostDetailItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AdUnifiedMediumBinding adLayout, Barrier barrier17, TextViewRichDrawable commentsText, TextView bodyText, TextView timestampText, FollowLayoutBinding followLayout, SimpleDraweeView image, RecyclerView links, ConstraintLayout rootLayout, ConstraintLayout contentLayout, EmptyStateBinding commentSortHeader, TextView editedText, AppCompatTextView abstractBodyText, UserLayoutBinding userLayout, TextView displayNameText, UpvotingLayoutBinding upvotingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        // The same registration follows followLayout, commentSortHeader, userLayout and
        // upvotingLayout; plain views such as barrier17 or image need none.
        setContainedBinding(this.adLayout);
        this.barrier17 = barrier17;
        this.commentsText = commentsText;
        this.bodyText = bodyText;
        this.timestampText = timestampText;
        this.followLayout = followLayout;
        setContainedBinding(this.followLayout);
        this.image = image;
        this.links = links;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.commentSortHeader = commentSortHeader;
        setContainedBinding(this.commentSortHeader);
        this.editedText = editedText;
        this.abstractBodyText = abstractBodyText;
        this.userLayout = userLayout;
        setContainedBinding(this.userLayout);
        this.displayNameText = displayNameText;
        this.upvotingLayout = upvotingLayout;
        setContainedBinding(this.upvotingLayout);
    }

    /**
     * Abstract, so each concrete binding decides how the model reaches viewModel and the bound
     * views.
     */
    public abstract void setViewModel(PostDetailViewModel ViewModel);
}
