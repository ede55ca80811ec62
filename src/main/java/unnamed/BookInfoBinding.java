/*
 * Data binding for a book info card. The view tree maps to 11 slots, including the included
 * rate_layout at slot 9 and moreOption at slot 10. mDirtyFlags records which groups of views need
 * refreshing. executeBindings writes the title, author names, comic badge, cover, read button,
 * type icon, reviews text and adult-content icon according to those bits, then runs the included
 * layout. setBook, field-change callbacks and invalidateAll only set bits and request a rebind.
 * All reads and writes of mDirtyFlags synchronize on this.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class BookInfoBinding extends BaseBookInfoBinding {

    /**
     * Sized to the 11 binding slots. rate_layout is included under parent slot 1 and bound at slot
     * 9.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"rate_layout"}, new int[]{9}, new int[]{R.layout.rate_layout});
        sViewsWithIds = new SparseIntArray();
        // moreOption has an id but no binding expression; it is only located, at slot 10.
        sViewsWithIds.put(R.id.moreOption, 10);
    }

    /**
     * Starts with every bit set so nothing is treated as clean before the first pass.
     */
    public long mDirtyFlags = -1L;

    public BookInfoBinding(DataBindingComponent component, View inputView) {
        this(component, inputView, ViewDataBinding.mapBindings(component, inputView, 11, sIncludes, sViewsWithIds));
    }

    private BookInfoBinding(DataBindingComponent component, View inputView, Object[] bindings) {
        // The 2 passed to super is the number of observable local slots, matching cases 0 and 1 in
        // onFieldChange. The casts line up slot numbers with constructor parameters.
        super(component, inputView, 2,
                (TextView) bindings[8], (TextViewRichDrawable) bindings[3], (ConstraintLayout) bindings[1],
                (SimpleDraweeView) bindings[2], (ImageView) bindings[10], (RateLayoutBinding) bindings[9],
                (MaterialButton) bindings[7], (TextViewRichDrawable) bindings[6], (MaterialCardView) bindings[0],
                (TextViewRichDrawable) bindings[4], (ImageView) bindings[5]);
        // Tags are cleared once the views are mapped.
        authorText.setTag(null);
        comicBadge.setTag(null);
        contentLayout.setTag(null);
        coverImage.setTag(null);
        readButton.setTag(null);
        reviewsText.setTag(null);
        rootCard.setTag(null);
        titleText.setTag(null);
        typeIcon.setTag(null);
        // Storing this binding in the root view's tag lets the binding be looked up from the view
        // later.
        inputView.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setBook(BooksModel book) {
        // Slot 0 starts observing the new book before it is stored, so later field changes on it
        // reach onModelFieldChanged.
        updateRegistration(0, book);
        mModel = book;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Maps book field changes to dirty bits. Field 0 (the whole object) sets 1, field 26 sets 8
     * and field 92 sets 0x10. In executeBindings, 8 is part of the icon mask 0x29 (0x20|0x8|0x1)
     * and 0x10 of the reviews mask 0x31 (0x20|0x10|0x1). Returning true tells the framework a
     * rebind is needed; unknown fields return false.
     */
    public final boolean onModelFieldChanged(int fieldIndex) {
        if (fieldIndex == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldIndex == 26) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldIndex == 92) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onInnerFieldChanged(int fieldIndex) {
        if (fieldIndex == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long _dirtyFlags;
        int isComic = 0;
        int isAdultContent = 0;
        String ratingsCount = null;
        String creatorsNames = null;
        boolean titleFlag = false;
        String title = null;
        BooksModel book;

        // Takes a snapshot of the flags and clears them under the lock. Any change arriving during
        // the pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            _dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        book = mModel;

        // 0x39 is the union of the three group masks 0x31, 0x21 and 0x29.
        if ((_dirtyFlags & 0x39L) != 0) {

            if ((_dirtyFlags & 0x31L) != 0) {

                // With a null book the count is 0 and the reviews text stays null.
                long ratingCount = book != null ? book.getCommentsCount() : 0L;

                if (book != null) {
                    ratingsCount = book.getBookReviews(ratingCount);
                }
            }
            if ((_dirtyFlags & 0x21L) != 0) {
                if (book != null) {
                    titleFlag = book.isComic();
                    title = book.getTitle();
                    creatorsNames = book.getCreatorsNames();
                }
                // The 0x100/0x200 bits modify only the local snapshot, not mDirtyFlags.
                if ((_dirtyFlags & 0x21L) != 0) {
                    if (titleFlag) {
                        _dirtyFlags |= 0x200L;
                    } else {
                        _dirtyFlags |= 0x100L;
                    }
                }

                // A null book leaves titleFlag false, so the badge is GONE.
                isComic = titleFlag ? View.VISIBLE : View.GONE;
            }
            if ((_dirtyFlags & 0x29L) != 0) {
                if (book != null) {
                    isAdultContent = book.isAdultContent() ? 1 : 0;
                }
                if ((_dirtyFlags & 0x29L) != 0) {
                    if (isAdultContent != 0) {
                        _dirtyFlags |= 0x80L;
                    } else {
                        _dirtyFlags |= 0x40L;
                    }
                }

                // The variable is reused as a drawable id: ic_pg_18 for adult content and 0
                // otherwise, and 0 is what setIconRes receives for a normal book.
                isAdultContent = isAdultContent != 0 ? R.drawable.ic_pg_18 : 0;
            }
        }
        // The 0x21 group covers the title, author, badge and the three views bound straight from
        // the book.
        if ((0x21L & _dirtyFlags) != 0) {

            TextBindingAdapter.setText(authorText, creatorsNames);
            comicBadge.setVisibility(isComic);
            AppUtils.bindBook(coverImage, book);
            AppUtils.bindBook(readButton, book);
            TextBindingAdapter.setText(titleText, title);
            AppUtils.bindBook(typeIcon, book);
        }
        if ((_dirtyFlags & 0x31L) != 0) {

            TextBindingAdapter.setText(reviewsText, ratingsCount);
        }
        if ((_dirtyFlags & 0x29L) != 0) {

            BindingAdapters.setIconRes(titleText, isAdultContent);
        }
        // The included layout runs its own bindings on every pass, whatever this binding's flags
        // are.
        rateLayout.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so a flush is not skipped while only
        // rate_layout is dirty.
        if (rateLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the bit shared by every group mask, so the next pass refreshes all views.
            // The included layout is invalidated too.
            mDirtyFlags = 0x20L;
        }
        rateLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the book, slot 1 goes to onInnerFieldChanged, and any other slot reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onModelFieldChanged(fieldId);
            case 1:
                return onInnerFieldChanged(fieldId);
        }
        return false;
    }

    @Override
    public void setItem(BookUtils bookUtils) {
        // this layout does not use it
    }
}
