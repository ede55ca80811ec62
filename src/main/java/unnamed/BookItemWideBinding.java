/*
 * Holds the bound book and a final reference to each view of the wide book item layout. Two of
 * those references are nested bindings for the included rate and upvoting layouts.
 * BookItemWideBindingImpl finds the views, passes them to the constructor in a fixed order and
 * implements setBook. BookItemViewHolder then drives it through setBook and reads book back when
 * the card is tapped.
 */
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
    /**
     * Written by the subclass's setBook. The holder's click listener reads it to find the book to
     * open.
     */
    protected BooksModel book;

    public final ImageView adultBadge;
    public final Barrier barrier17;
    public final TextViewRichDrawable comicBadge;
    public final FrameLayout rootLayout;
    public final MaterialCardView cardCover;
    public final TextViewRichDrawable chaptersCount;
    public final ConstraintLayout coverRoot;
    public final SimpleDraweeView creator1;
    public final SimpleDraweeView creator2;
    public final SimpleDraweeView creator3;
    public final FrameLayout creators;
    public final FlexboxLayout flexy;
    public final TextViewRichDrawable genre;
    public final SimpleDraweeView cover;
    public final ImageView moreCreators;
    public final ImageView moreOption;
    public final ImageView pin;
    /**
     * Nested binding for the included rate layout. The subclass invalidates it, checks it for
     * pending work and executes it together with its own views.
     */
    public final RateLayoutBinding rateLayout;
    public final MaterialButton actionButton;
    public final TextViewRichDrawable repostsCount;
    public final TextViewRichDrawable reviewsCount;
    public final ConstraintLayout contentLayout;
    public final ImageView share;
    public final TextViewRichDrawable status;
    public final TextView summary;
    public final TextViewRichDrawable publishDate;
    public final TextViewRichDrawable title;
    public final ImageView bookIcon;
    public final TextView author;
    public final TextViewRichDrawable viewsCount;
    public final UpvotingLayoutBinding upvotingLayout;
    // The same views under the names the bookmarks list (BookListFragment) uses.
    public final ImageView bookmarkView;
    public final ImageView badge;
    public final MaterialCardView card;

    /**
     * The parameter order must match the casts of mapBindings slots in BookItemWideBindingImpl. If
     * the two disagree, a field gets the wrong view, or the cast fails at inflation.
     * _localFieldCount is 3 there: the book and the two included layouts.
     */
    public BookItemWideBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView adultBadge, Barrier barrier17, TextViewRichDrawable comicBadge, FrameLayout rootLayout, MaterialCardView cardCover, TextViewRichDrawable chaptersCount, ConstraintLayout coverRoot, SimpleDraweeView creator1, SimpleDraweeView creator2, SimpleDraweeView creator3, FrameLayout creators, FlexboxLayout flexy, TextViewRichDrawable genre, SimpleDraweeView cover, ImageView moreCreators, ImageView moreOption, ImageView pin, RateLayoutBinding rateLayout, MaterialButton actionButton, TextViewRichDrawable repostsCount, TextViewRichDrawable reviewsCount, ConstraintLayout contentLayout, ImageView share, TextViewRichDrawable status, TextView summary, TextViewRichDrawable publishDate, TextViewRichDrawable title, ImageView bookIcon, TextView author, TextViewRichDrawable viewsCount, UpvotingLayoutBinding upvotingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adultBadge = adultBadge;
        this.barrier17 = barrier17;
        this.comicBadge = comicBadge;
        this.rootLayout = rootLayout;
        this.cardCover = cardCover;
        this.chaptersCount = chaptersCount;
        this.coverRoot = coverRoot;
        this.creator1 = creator1;
        this.creator2 = creator2;
        this.creator3 = creator3;
        this.creators = creators;
        this.flexy = flexy;
        this.genre = genre;
        this.cover = cover;
        this.moreCreators = moreCreators;
        this.moreOption = moreOption;
        this.pin = pin;
        this.rateLayout = rateLayout;
        // Registers the included binding as contained by this one, so its rebind requests go
        // through this parent binding.
        setContainedBinding(this.rateLayout);
        this.actionButton = actionButton;
        this.repostsCount = repostsCount;
        this.reviewsCount = reviewsCount;
        this.contentLayout = contentLayout;
        this.share = share;
        this.status = status;
        this.summary = summary;
        this.publishDate = publishDate;
        this.title = title;
        this.bookIcon = bookIcon;
        this.author = author;
        this.viewsCount = viewsCount;
        this.upvotingLayout = upvotingLayout;
        // Done for the upvoting layout for the same reason as for the rate layout.
        setContainedBinding(this.upvotingLayout);
        // These aliases hold the same references, so bookmarkView is pin, badge is adultBadge and
        // card is cardCover. A listener or visibility set through one name applies to the other.
        this.bookmarkView = pin;
        this.badge = adultBadge;
        this.card = cardCover;
    }

    /**
     * The subclass registers the book for change observation, stores it in book, marks it dirty
     * and requests a rebind. BookItemViewHolder passes null here on unbind.
     */
    public abstract void setBook(BooksModel Book);
}
