package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;

public abstract class ContentLibraryReviewBinding extends ViewDataBinding {
    public final ImageButton back;
    public final Barrier barrier;
    public final TextViewRichDrawable coverImage;
    public final SimpleDraweeView extraRateLayout;
    public final ConstraintLayout genreView;
    public final FlexboxLayout countsLayout;
    public final ImageView dim;
    public final ImageView downloadBook;
    public final FrameLayout featureLayout;
    public final SimpleDraweeView featuredCover;
    public final TextViewRichDrawable publishDateView;
    public final BookReviewIntroBinding bookReviewIntroLayout;
    public final ImageView moreOption;
    public final NestedScrollView nestedScroll;
    public final RateLayoutBinding rateLayout;
    public final ViewStubProxy quickReview;
    public final LinearLayout quickReviewLayout;
    public final TextView quickRateLayout;
    public final LoadingBinding continueReadingFooter;
    public final TextViewRichDrawable ratingView;
    public final FrameLayout readingFooter;
    public final FrameLayout rootConstraint;
    public final ImageView share;
    public final TextViewRichDrawable repostView;
    public final ImageView subscribe;
    public final TextViewRichDrawable reviewsView;
    public final TextView textView38;
    public final TextView rootLayout;
    public final ConstraintLayout toolbar;
    public final TextView toolbarTitle;
    public final RateLayoutBinding statusView;
    public final TextViewRichDrawable subscribersView;
    public final TextViewRichDrawable subtitleView;

    public ContentLibraryReviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton back, Barrier barrier, TextViewRichDrawable coverImage, SimpleDraweeView extraRateLayout, ConstraintLayout genreView, FlexboxLayout countsLayout, ImageView dim, ImageView downloadBook, FrameLayout featureLayout, SimpleDraweeView featuredCover, TextViewRichDrawable publishDateView, BookReviewIntroBinding bookReviewIntroLayout, ImageView moreOption, NestedScrollView nestedScroll, RateLayoutBinding rateLayout, ViewStubProxy quickReview, LinearLayout quickReviewLayout, TextView quickRateLayout, LoadingBinding continueReadingFooter, TextViewRichDrawable ratingView, FrameLayout readingFooter, FrameLayout rootConstraint, ImageView share, TextViewRichDrawable repostView, ImageView subscribe, TextViewRichDrawable reviewsView, TextView textView38, TextView rootLayout, ConstraintLayout toolbar, TextView toolbarTitle, RateLayoutBinding statusView, TextViewRichDrawable subscribersView, TextViewRichDrawable subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.barrier = barrier;
        this.coverImage = coverImage;
        this.extraRateLayout = extraRateLayout;
        this.genreView = genreView;
        this.countsLayout = countsLayout;
        this.dim = dim;
        this.downloadBook = downloadBook;
        this.featureLayout = featureLayout;
        this.featuredCover = featuredCover;
        this.publishDateView = publishDateView;
        this.bookReviewIntroLayout = bookReviewIntroLayout;
        setContainedBinding(this.bookReviewIntroLayout);
        this.moreOption = moreOption;
        this.nestedScroll = nestedScroll;
        this.rateLayout = rateLayout;
        setContainedBinding(this.rateLayout);
        this.quickReview = quickReview;
        this.quickReviewLayout = quickReviewLayout;
        this.quickRateLayout = quickRateLayout;
        this.continueReadingFooter = continueReadingFooter;
        setContainedBinding(this.continueReadingFooter);
        this.ratingView = ratingView;
        this.readingFooter = readingFooter;
        this.rootConstraint = rootConstraint;
        this.share = share;
        this.repostView = repostView;
        this.subscribe = subscribe;
        this.reviewsView = reviewsView;
        this.textView38 = textView38;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.statusView = statusView;
        setContainedBinding(this.statusView);
        this.subscribersView = subscribersView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(BookDetailViewModel viewModel);

    public abstract void setLifecycleOwner(LifecycleOwner lifecycleOwner);
}
