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
    public final ImageView adultContentIcon;
    public final ImageView badge;
    public final Barrier barrier19;
    public final Barrier barrier20;
    public final TextViewRichDrawable bodyText;
    public final TextViewRichDrawable bookDetailsView;
    public final TextViewRichDrawable contents;
    public final TextView contentStatsText;
    public final SimpleDraweeView image;
    public final ImageView moreOption;
    public final TextViewRichDrawable customTitleText;
    public final ConstraintLayout genreLabel;
    public final RateLayoutBinding rateLayout;
    public final TextViewRichDrawable share;
    public final ImageView postInfoText;
    public final TextView postLayout;
    public final ImageView reviewsCountText;
    public final SimpleDraweeView user;
    public final UpvotingLayoutBinding upvotingLayout;

    public FeedPostBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView adultContentIcon, ImageView badge, Barrier barrier19, Barrier barrier20, TextViewRichDrawable bodyText, TextViewRichDrawable bookDetailsView, TextViewRichDrawable contents, TextView contentStatsText, SimpleDraweeView image, ImageView moreOption, TextViewRichDrawable customTitleText, ConstraintLayout genreLabel, RateLayoutBinding rateLayout, TextViewRichDrawable share, ImageView postInfoText, TextView postLayout, ImageView reviewsCountText, SimpleDraweeView user, UpvotingLayoutBinding upvotingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adultContentIcon = adultContentIcon;
        this.badge = badge;
        this.barrier19 = barrier19;
        this.barrier20 = barrier20;
        this.bodyText = bodyText;
        this.bookDetailsView = bookDetailsView;
        this.contents = contents;
        this.contentStatsText = contentStatsText;
        this.image = image;
        this.moreOption = moreOption;
        this.customTitleText = customTitleText;
        this.genreLabel = genreLabel;
        this.rateLayout = rateLayout;
        setContainedBinding(this.rateLayout);
        this.share = share;
        this.postInfoText = postInfoText;
        this.postLayout = postLayout;
        this.reviewsCountText = reviewsCountText;
        this.user = user;
        this.upvotingLayout = upvotingLayout;
        setContainedBinding(this.upvotingLayout);
    }

    public abstract void setLifecycleOwner(BindingLifecycleOwner lifecycleOwner);

    public abstract void setPost(FeedPost post);

    public abstract void setBookModel(BooksModel newValue);
}
