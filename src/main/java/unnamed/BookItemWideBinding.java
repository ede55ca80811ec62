package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class BookItemWideBinding extends ViewDataBinding {
    public final ImageView actionButton;
    public final Barrier barrier17;
    public final TextViewRichDrawable adultBadge;
    public final FrameLayout author;
    public final MaterialCardView cardCover;
    public final TextViewRichDrawable bookIcon;
    public final ConstraintLayout coverRoot;
    public final SimpleDraweeView creator1;
    public final SimpleDraweeView creator2;
    public final SimpleDraweeView creator3;
    public final FrameLayout creators;
    public final FlexboxLayout flexy;
    public final TextViewRichDrawable chaptersCount;
    public final SimpleDraweeView comicBadge;
    public final ImageView moreCreators;
    public final ImageView moreOption;
    public final ImageView pin;
    public final RateLayoutBinding rateLayout;
    public final MaterialButton contentLayout;
    public final TextViewRichDrawable cover;
    public final TextViewRichDrawable genre;
    public final ConstraintLayout publishDate;
    public final ImageView share;
    public final TextViewRichDrawable repostsCount;
    public final TextView reviewsCount;
    public final TextViewRichDrawable rootLayout;
    public final TextViewRichDrawable status;
    public final ImageView summary;
    public final TextView title;
    public final TextViewRichDrawable viewsCount;
    public final UpvotingLayoutBinding upvotingLayout;

    public BookItemWideBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView actionButton, Barrier barrier17, TextViewRichDrawable adultBadge, FrameLayout author, MaterialCardView cardCover, TextViewRichDrawable bookIcon, ConstraintLayout coverRoot, SimpleDraweeView creator1, SimpleDraweeView creator2, SimpleDraweeView creator3, FrameLayout creators, FlexboxLayout flexy, TextViewRichDrawable chaptersCount, SimpleDraweeView comicBadge, ImageView moreCreators, ImageView moreOption, ImageView pin, RateLayoutBinding rateLayout, MaterialButton contentLayout, TextViewRichDrawable cover, TextViewRichDrawable genre, ConstraintLayout publishDate, ImageView share, TextViewRichDrawable repostsCount, TextView reviewsCount, TextViewRichDrawable rootLayout, TextViewRichDrawable status, ImageView summary, TextView title, TextViewRichDrawable viewsCount, UpvotingLayoutBinding upvotingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.barrier17 = barrier17;
        this.adultBadge = adultBadge;
        this.author = author;
        this.cardCover = cardCover;
        this.bookIcon = bookIcon;
        this.coverRoot = coverRoot;
        this.creator1 = creator1;
        this.creator2 = creator2;
        this.creator3 = creator3;
        this.creators = creators;
        this.flexy = flexy;
        this.chaptersCount = chaptersCount;
        this.comicBadge = comicBadge;
        this.moreCreators = moreCreators;
        this.moreOption = moreOption;
        this.pin = pin;
        this.rateLayout = rateLayout;
        setContainedBinding(this.rateLayout);
        this.contentLayout = contentLayout;
        this.cover = cover;
        this.genre = genre;
        this.publishDate = publishDate;
        this.share = share;
        this.repostsCount = repostsCount;
        this.reviewsCount = reviewsCount;
        this.rootLayout = rootLayout;
        this.status = status;
        this.summary = summary;
        this.title = title;
        this.viewsCount = viewsCount;
        this.upvotingLayout = upvotingLayout;
        setContainedBinding(this.upvotingLayout);
    }

    public abstract void setBook(BooksModel Book);
}
