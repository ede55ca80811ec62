/*
 * Holds the views of a book card under two sets of names: the layout's own field names and the
 * aliases that BookViewHolder uses, each alias assigned from the same constructor argument so both
 * names refer to one view. A few views that are not passed in are looked up by id on the root at
 * construction and are null when the layout lacks them. A book reaches the card through setBook,
 * which keeps it in book and forwards it to the abstract setBooksModel that the concrete binding
 * implements; setBookUtils likewise forwards to setVariableHandler.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.ChipGroup;

public abstract class BookCardBinding extends ViewDataBinding {
    public final ImageView adultBadge;
    public final ConstraintLayout rootLayout;
    public final TextViewRichDrawable chaptersLayout;
    public final TextViewRichDrawable chaptersView;
    public final SimpleDraweeView creator1;
    public final SimpleDraweeView creator2;
    public final SimpleDraweeView creator3;
    public final FrameLayout creators;
    public final FlexboxLayout flexy;
    public final SimpleDraweeView coverImage;
    public final ImageView moreCreators;
    public final ImageView moreOption;
    public final ImageView pin;
    public final RateLayoutBinding rateBinding;
    public final RoundCornerProgressBar readProgress;
    public final TextViewRichDrawable repostView;
    public final TextViewRichDrawable reviewView;
    public final AppCompatTextView startedRead;
    public final ChipGroup tag;
    public final TextView dateView;
    public final TextView creatorsView;
    public final TextViewRichDrawable titleView;
    public final ImageView actionButton;
    public final TextViewRichDrawable viewsView;
    public final TextViewRichDrawable votesView;
    /**
     * The model the concrete binding stores and reads when it rebinds.
     */
    protected BooksModel mBooksModel;

    // The same views under the names that BookViewHolder uses, and the book it bound.
    public final SimpleDraweeView creatorAvatar1;
    public final SimpleDraweeView creatorAvatar2;
    public final SimpleDraweeView creatorAvatar3;
    public final ConstraintLayout bookCard;
    public final ImageView optionsButton;
    public final ImageView moreCreatorsView;
    public final ChipGroup tagsGroup;
    public final TextViewRichDrawable titleText;
    public final TextView authorText;
    public final TextViewRichDrawable summaryText;
    public final TextViewRichDrawable countText;
    /**
     * Written only by setBook; a direct setBooksModel call updates the concrete binding but not
     * this field.
     */
    public BooksModel book;

    // BookViewHolder's views found by id: the avatars strip (a creators_user_layout include), the
    // owner's avatar and the loading placeholder.
    public final CreatorListBindingBase avatarsLayout;
    public final SimpleDraweeView ownerAvatar;
    public final View loadingView;

    /**
     * A subclass must pass its mapped views in exactly this parameter order, because every alias
     * below is taken from these same arguments.
     */
    public BookCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView adultBadge, ConstraintLayout rootLayout, TextViewRichDrawable chaptersLayout, TextViewRichDrawable chaptersView, SimpleDraweeView creator1, SimpleDraweeView creator2, SimpleDraweeView creator3, FrameLayout creators, FlexboxLayout flexy, SimpleDraweeView coverImage, ImageView moreCreators, ImageView moreOption, ImageView pin, RateLayoutBinding rateBinding, RoundCornerProgressBar readProgress, TextViewRichDrawable repostView, TextViewRichDrawable reviewView, AppCompatTextView startedRead, ChipGroup tag, TextView dateView, TextView creatorsView, TextViewRichDrawable titleView, ImageView actionButton, TextViewRichDrawable viewsView, TextViewRichDrawable votesView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adultBadge = adultBadge;
        this.rootLayout = rootLayout;
        this.chaptersLayout = chaptersLayout;
        this.chaptersView = chaptersView;
        this.creator1 = creator1;
        this.creator2 = creator2;
        this.creator3 = creator3;
        this.creators = creators;
        this.flexy = flexy;
        this.coverImage = coverImage;
        this.moreCreators = moreCreators;
        this.moreOption = moreOption;
        this.pin = pin;
        this.rateBinding = rateBinding;
        // Registering the rate include as contained makes it follow this binding's lifecycle
        // owner.
        setContainedBinding(this.rateBinding);
        this.readProgress = readProgress;
        this.repostView = repostView;
        this.reviewView = reviewView;
        this.startedRead = startedRead;
        this.tag = tag;
        this.dateView = dateView;
        this.creatorsView = creatorsView;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.viewsView = viewsView;
        this.votesView = votesView;
        // From here on each alias is the same object as the field named beside it, so changing a
        // view through either name changes the other.
        this.creatorAvatar1 = creator1;
        this.creatorAvatar2 = creator2;
        this.creatorAvatar3 = creator3;
        this.bookCard = rootLayout;
        this.optionsButton = moreOption;
        this.moreCreatorsView = moreCreators;
        this.tagsGroup = tag;
        this.titleText = titleView;
        this.authorText = creatorsView;
        this.summaryText = reviewView;
        this.countText = chaptersView;
        // The avatars strip is an include found only by id, so it is bound here through
        // DataBindingUtil; a card layout without that id leaves avatarsLayout null and callers
        // must check it.
        View avatars = _root.findViewById(com.evrovan.erudirereader.R.id.avatarsLayout);
        this.avatarsLayout = avatars != null ? androidx.databinding.DataBindingUtil.bind(avatars) : null;
        // Like the avatars strip, these two views are null in any card layout that lacks their
        // ids.
        this.ownerAvatar = _root.findViewById(com.evrovan.erudirereader.R.id.ownerAvatar);
        this.loadingView = _root.findViewById(com.evrovan.erudirereader.R.id.loadingView);
    }

    public abstract void setBooksModel(BooksModel BooksModel);

    public abstract void setVariableHandler(BookUtils VariableHandler);

    /**
     * Keeps the plain field and the concrete binding's variable in step; BookGridViewHolder shows
     * a book through this method.
     */
    public void setBook(BooksModel book) {
        this.book = book;
        setBooksModel(book);
    }

    /**
     * Only forwards: the concrete binding decides what to do with the handler.
     */
    public void setBookUtils(BookUtils bookUtils) {
        setVariableHandler(bookUtils);
    }
}
