/*
 * Holds the view references for the book detail screen's data binding, and the view model they
 * show. The generated subclass casts its layout slots and passes them to the constructor, which
 * stores each one and registers the included layout bindings as contained in this one. It then
 * fills a second set of fields that point at the same views under other names. Two views outside
 * the binding slots are found by id, and two small holder classes group the badge and read-action
 * views. setViewModel is left to the subclass, which marks the model dirty and requests a rebind.
 */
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
    /**
     * Written only through the subclass's setViewModel. executeBindings reads it once per pass and
     * hands it to the quick rate layout, the review intro and getGenreImage.
     */
    protected BookDetailViewModel viewModel;

    public final ImageButton back;
    public final Barrier barrier;
    public final TextViewRichDrawable readingFooter;
    public final SimpleDraweeView coverImage;
    public final ConstraintLayout rootLayout;
    public final FlexboxLayout countsLayout;
    public final ImageView dim;
    public final ImageView downloadBook;
    public final FrameLayout featureLayout;
    public final SimpleDraweeView featuredCover;
    public final TextViewRichDrawable genreView;
    public final BookReviewIntroBinding bookReviewIntroLayout;
    public final ImageView moreOption;
    public final NestedScrollView nestedScroll;
    public final RateLayoutBinding rateLayout;
    public final ViewStubProxy quickReview;
    public final LinearLayout quickReviewLayout;
    public final TextView ratingView;
    public final LoadingBinding continueReadingFooter;
    public final TextViewRichDrawable repostView;
    public final FrameLayout subtitleView;
    public final FrameLayout rootConstraint;
    public final ImageView share;
    public final TextViewRichDrawable statusView;
    public final ImageView subscribe;
    public final TextViewRichDrawable subscribersView;
    public final TextView textView38;
    public final TextView publishDateView;
    public final ConstraintLayout toolbar;
    public final TextView toolbarTitle;
    public final RateLayoutBinding quickRateLayout;
    /** The binding runs its rate layouts under one more name; it is the first rate layout. */
    public final RateLayoutBinding extraRateLayout;
    public final TextViewRichDrawable viewsView;
    public final TextViewRichDrawable reviewsView;
    // The details page's names for the same views (FeedFragment): featured image, subscribe,
    // share, back, report (more), info, the scroll view, counts, the header that moves with the
    // scroll, the content frame, the panel, the rating stars, the quick review stub and the book's
    // details; and the read button (its own view: the reading footer shows for comics only).
    public final SimpleDraweeView featuredImage;
    public final ImageView subscribeButton;
    public final ImageView shareButton;
    public final ImageButton backButton;
    public final ImageView reportButton;
    public final ImageView infoButton;
    public final TextView readButton;
    public final NestedScrollView scrollView;
    public final FlexboxLayout statsView;
    public final FrameLayout header;
    public final FrameLayout contentFrame;
    public final ConstraintLayout detailsPanel;
    public final RateLayoutBinding ratingBar;
    public final ViewStubProxy searchStub;
    public final BookReviewIntroBinding details;
    public final Badges badges;
    public final ReadActionLayout readActionLayout;

    /** The read action under the book's details: its read button, and the lock (message, faded overlay) while the book is locked. */
    public static class ReadActionLayout {
        public final TextView readButton;
        public final View lockLayout;
        public final TextView lockMessage;
        public final View disabledOverlay;

        /**
         * The three lock views are searched for by id under the whole root. The read button is the
         * one the binding already found, so both classes hold the same TextView.
         */
        public ReadActionLayout(View root, TextView readButton) {
            this.readButton = readButton;
            this.lockLayout = root.findViewById(com.evrovan.erudirereader.R.id.lockLayout);
            this.lockMessage = root.findViewById(com.evrovan.erudirereader.R.id.lockMessage);
            this.disabledOverlay = root.findViewById(com.evrovan.erudirereader.R.id.disabledOverlay);
        }
    }

    /** The book's badges under its subtitle: the strip (subtitleView) and the adult-content badge. */
    public static class Badges {
        public final View container;
        public final View adultBadge;

        public Badges(View container, View adultBadge) {
            this.container = container;
            this.adultBadge = adultBadge;
        }
    }

    /**
     * The parameter order must match the subclass's super call, which casts layout slots in a
     * fixed order, for example back from slot 21 and readingFooter from slot 3. _localFieldCount
     * is 6 there, matching local field ids 0 to 5 in onFieldChange.
     */
    public ContentLibraryReviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton back, Barrier barrier, TextViewRichDrawable readingFooter, SimpleDraweeView coverImage, ConstraintLayout rootLayout, FlexboxLayout countsLayout, ImageView dim, ImageView downloadBook, FrameLayout featureLayout, SimpleDraweeView featuredCover, TextViewRichDrawable genreView, BookReviewIntroBinding bookReviewIntroLayout, ImageView moreOption, NestedScrollView nestedScroll, RateLayoutBinding rateLayout, ViewStubProxy quickReview, LinearLayout quickReviewLayout, TextView ratingView, LoadingBinding continueReadingFooter, TextViewRichDrawable repostView, FrameLayout subtitleView, FrameLayout rootConstraint, ImageView share, TextViewRichDrawable statusView, ImageView subscribe, TextViewRichDrawable subscribersView, TextView textView38, TextView publishDateView, ConstraintLayout toolbar, TextView toolbarTitle, RateLayoutBinding quickRateLayout, TextViewRichDrawable viewsView, TextViewRichDrawable reviewsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.barrier = barrier;
        this.readingFooter = readingFooter;
        this.coverImage = coverImage;
        this.rootLayout = rootLayout;
        this.countsLayout = countsLayout;
        this.dim = dim;
        this.downloadBook = downloadBook;
        this.featureLayout = featureLayout;
        this.featuredCover = featuredCover;
        this.genreView = genreView;
        this.bookReviewIntroLayout = bookReviewIntroLayout;
        // Registers the included binding as contained in this one, so that its rebind requests go
        // through this binding. rateLayout, continueReadingFooter and quickRateLayout get the same
        // call below.
        setContainedBinding(this.bookReviewIntroLayout);
        this.moreOption = moreOption;
        this.nestedScroll = nestedScroll;
        this.rateLayout = rateLayout;
        setContainedBinding(this.rateLayout);
        this.quickReview = quickReview;
        this.quickReviewLayout = quickReviewLayout;
        this.ratingView = ratingView;
        this.continueReadingFooter = continueReadingFooter;
        setContainedBinding(this.continueReadingFooter);
        this.repostView = repostView;
        this.subtitleView = subtitleView;
        this.rootConstraint = rootConstraint;
        this.share = share;
        this.statusView = statusView;
        this.subscribe = subscribe;
        this.subscribersView = subscribersView;
        this.textView38 = textView38;
        this.publishDateView = publishDateView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.quickRateLayout = quickRateLayout;
        setContainedBinding(this.quickRateLayout);
        // extraRateLayout is the same object as rateLayout, so it gets no setContainedBinding of
        // its own. Calls made through both names, such as executeBindingsInternal and
        // invalidateAll, reach that one binding each time.
        this.extraRateLayout = rateLayout;
        this.viewsView = viewsView;
        this.reviewsView = reviewsView;
        // From here on, each alias is the same view object as the field it is set from, so a
        // change made through either name changes the one view.
        this.featuredImage = featuredCover;
        this.subscribeButton = subscribe;
        this.shareButton = share;
        this.backButton = back;
        this.reportButton = moreOption;
        // infoButton and readButton are not in the binding slots, so they are looked up by id
        // under the root. findViewById gives null when the inflated layout has no view with that
        // id.
        this.infoButton = _root.findViewById(com.evrovan.erudirereader.R.id.infoButton);
        this.readButton = _root.findViewById(com.evrovan.erudirereader.R.id.readButton);
        this.scrollView = nestedScroll;
        this.statsView = countsLayout;
        this.header = featureLayout;
        this.contentFrame = rootConstraint;
        this.detailsPanel = rootLayout;
        this.ratingBar = rateLayout;
        this.searchStub = quickReview;
        this.details = bookReviewIntroLayout;
        this.badges = new Badges(subtitleView, textView38);
        // Must come after readButton is assigned above. The readButton here is the final field,
        // since the constructor has no parameter of that name, and Java rejects reading a blank
        // final field before it is assigned.
        this.readActionLayout = new ReadActionLayout(_root, readButton);
    }

    /**
     * The subclass stores the model, sets dirty bit 0x40 and requests a rebind. The next
     * executeBindings then passes the model to quickRateLayout and bookReviewIntroLayout under
     * mask 0x1040.
     */
    public abstract void setViewModel(BookDetailViewModel viewModel);
}
