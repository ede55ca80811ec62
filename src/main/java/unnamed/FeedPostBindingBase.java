/*
 * Abstract base for the feed post row binding: it keeps the row's views and the two bound
 * variables, a FeedPost and a BooksModel. The concrete binding's constructor hands in the views,
 * and its setPost and setBookModel implement the variables; this class itself writes no view. The
 * rate and upvoting layouts are included bindings that this one contains.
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
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class FeedPostBindingBase extends ViewDataBinding {
    /**
     * Protected so the concrete binding that implements setPost and setBookModel can keep and read
     * these values; both start null.
     */
    protected FeedPost post;
    protected BooksModel bookModel;

    public final ImageView adultContentIcon;
    public final ImageView badge;
    public final Barrier barrier19;
    public final Barrier barrier20;
    public final TextViewRichDrawable reviewsCountText;
    public final TextViewRichDrawable contentStatsText;
    public final TextViewRichDrawable bodyText;
    public final TextView postInfoText;
    public final SimpleDraweeView image;
    public final ImageView moreOption;
    public final TextViewRichDrawable genreLabel;
    public final ConstraintLayout postLayout;
    public final RateLayoutBinding rateLayout;
    public final TextViewRichDrawable share;
    public final ImageView statusIndicator;
    public final TextView customTitleText;
    public final ImageView bookDetailsView;
    public final SimpleDraweeView user;
    public final UpvotingLayoutBinding upvotingLayout;

    /**
     * Takes every view from the concrete binding and stores each under the field of the same name;
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    public FeedPostBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView adultContentIcon, ImageView badge, Barrier barrier19, Barrier barrier20, TextViewRichDrawable reviewsCountText, TextViewRichDrawable contentStatsText, TextViewRichDrawable bodyText, TextView postInfoText, SimpleDraweeView image, ImageView moreOption, TextViewRichDrawable genreLabel, ConstraintLayout postLayout, RateLayoutBinding rateLayout, TextViewRichDrawable share, ImageView statusIndicator, TextView customTitleText, ImageView bookDetailsView, SimpleDraweeView user, UpvotingLayoutBinding upvotingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adultContentIcon = adultContentIcon;
        this.badge = badge;
        this.barrier19 = barrier19;
        this.barrier20 = barrier20;
        this.reviewsCountText = reviewsCountText;
        this.contentStatsText = contentStatsText;
        this.bodyText = bodyText;
        this.postInfoText = postInfoText;
        this.image = image;
        this.moreOption = moreOption;
        this.genreLabel = genreLabel;
        this.postLayout = postLayout;
        this.rateLayout = rateLayout;
        // Registering the included rate binding as contained makes its rebind requests go through
        // this binding, so it executes together with the parent instead of on its own.
        setContainedBinding(this.rateLayout);
        this.share = share;
        this.statusIndicator = statusIndicator;
        this.customTitleText = customTitleText;
        this.bookDetailsView = bookDetailsView;
        this.user = user;
        this.upvotingLayout = upvotingLayout;
        // Same for the included upvoting binding.
        setContainedBinding(this.upvotingLayout);
    }

    public abstract void setPost(FeedPost post);

    public abstract void setBookModel(BooksModel newValue);
}
