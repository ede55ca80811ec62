/*
 * Base binding for a book row. It holds the row's views, which the inflating binding passes in,
 * and the BooksModel variable that a concrete subclass binds through setModel. The rate layout is
 * an included binding registered as contained in this one, so it is tied to this row's rebinds.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;

public abstract class MyBookItemBindingBase extends ViewDataBinding {
    public final ImageView adultIcon;
    public final ConstraintLayout rootLayout;
    public final TextViewRichDrawable chaptersIndicator;
    public final TextViewRichDrawable publishedChapters;
    public final TextView summaryText;
    public final TextViewRichDrawable draftText;
    public final FlexboxLayout flexy;
    public final TextView genreText;
    public final SimpleDraweeView coverImage;
    public final ItemBinding rateLayout;
    public final TextViewRichDrawable repostText;
    public final TextViewRichDrawable reviewText;
    public final ImageView publishBadge;
    public final TextView timeText;
    public final TextViewRichDrawable titleText;
    public final TextViewRichDrawable viewText;
    /**
     * The bound book for this row. It is protected so that the concrete binding implementing
     * setModel can store it.
     */
    protected BooksModel book;

    public MyBookItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView adultIcon, ConstraintLayout rootLayout, TextViewRichDrawable chaptersIndicator, TextViewRichDrawable publishedChapters, TextView summaryText, TextViewRichDrawable draftText, FlexboxLayout flexy, TextView genreText, SimpleDraweeView coverImage, ItemBinding rateLayout, TextViewRichDrawable repostText, TextViewRichDrawable reviewText, ImageView publishBadge, TextView timeText, TextViewRichDrawable titleText, TextViewRichDrawable viewText) {
        // _localFieldCount tells the ViewDataBinding base how many observable local fields this
        // binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.adultIcon = adultIcon;
        this.rootLayout = rootLayout;
        this.chaptersIndicator = chaptersIndicator;
        this.publishedChapters = publishedChapters;
        this.summaryText = summaryText;
        this.draftText = draftText;
        this.flexy = flexy;
        this.genreText = genreText;
        this.coverImage = coverImage;
        this.rateLayout = rateLayout;
        // Makes this binding the container of the included rate layout, so the rate layout's
        // rebind requests go through this binding instead of running on their own.
        setContainedBinding(this.rateLayout);
        this.repostText = repostText;
        this.reviewText = reviewText;
        this.publishBadge = publishBadge;
        this.timeText = timeText;
        this.titleText = titleText;
        this.viewText = viewText;
    }

    /**
     * Each subclass decides how the book fills the views above.
     */
    public abstract void setModel(BooksModel model);
}
