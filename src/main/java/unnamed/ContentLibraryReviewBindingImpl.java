/*
 * Binds a book detail screen to a BookDetailViewModel through Android data binding. The
 * constructor maps 33 views and four included layouts, then marks everything dirty. setViewModel
 * and the observer callbacks set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under the lock, reads the book from the view model's LiveData, and
 * re-registers observers on that LiveData and on the book itself. It then writes only the values
 * whose bits are set into the views. Finally it flushes the included child bindings in the same
 * pass; they share the view model and lifecycle owner.
 */
package unnamed;

import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Date;

public class ContentLibraryReviewBindingImpl extends ContentLibraryReviewBinding {

    /**
     * Indices 12 to 15 of the 33 binding slots hold layouts included inside the view at index 1.
     * The layout array pairs each tag with its resource, so rate_layout is included twice, at 12
     * and at 15.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(33);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1, new String[] { "rate_layout", "continue_reading_footer", "book_review_intro_layout", "rate_layout" },
                new int[] { 12, 13, 14, 15 },
                new int[] { com.evrovan.erudirereader.R.layout.rate_layout,
                        com.evrovan.erudirereader.R.layout.continue_reading_footer,
                        com.evrovan.erudirereader.R.layout.book_review_intro_layout,
                        com.evrovan.erudirereader.R.layout.rate_layout });
        // Views that carry an id but no binding expression. Each id is mapped to a fixed slot from
        // 16 to 32, so mapBindings can place it in the bindings array that the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.rootConstraint, 16);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.featureLayout, 17);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.featuredCover, 18);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.dim, 19);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.toolbar, 20);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.back, 21);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.toolbar_title, 22);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.moreOption, 23);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.downloadBook, 24);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.share, 25);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.nestedScroll, 26);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.subscribe, 27);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.countsLayout, 28);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.barrier, 29);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.textView38, 30);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.quickReviewLayout, 31);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.quickReview, 32);
    }

    /**
     * Set of stale-binding bits, guarded by this object's lock: 0x1 is the book LiveData, 0x10 any
     * change to the registered book, 0x40 a new view model and 0x1000 a full invalidate. The bits
     * 0x80, 0x100, 0x200, 0x400 and 0x800 each mark a single book field. The starting value of all
     * ones is replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public ContentLibraryReviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private ContentLibraryReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 6 reserves local observer ids 0 to 5, which onFieldChange dispatches on. Each
        // slot index here must match the index mapBindings assigned to the same view.
        super(bindingComponent, root, 6, (ImageButton) bindings[21], (Barrier) bindings[29], (TextViewRichDrawable) bindings[3],
                (SimpleDraweeView) bindings[2], (ConstraintLayout) bindings[1], (FlexboxLayout) bindings[28], (ImageView) bindings[19],
                (ImageView) bindings[24], (FrameLayout) bindings[17], (SimpleDraweeView) bindings[18], (TextViewRichDrawable) bindings[8],
                (BookReviewIntroBinding) bindings[14], (ImageView) bindings[23], (NestedScrollView) bindings[26], (RateLayoutBinding) bindings[12],
                new ViewStubProxy((ViewStub) bindings[32]), (LinearLayout) bindings[31], (TextView) bindings[10], (LoadingBinding) bindings[13],
                (TextViewRichDrawable) bindings[6], (FrameLayout) bindings[0], (FrameLayout) bindings[16], (ImageView) bindings[25],
                (TextViewRichDrawable) bindings[9], (ImageView) bindings[27], (TextViewRichDrawable) bindings[5], (TextView) bindings[30],
                (TextView) bindings[11], (ConstraintLayout) bindings[20], (TextView) bindings[22], (RateLayoutBinding) bindings[15],
                (TextViewRichDrawable) bindings[4], (TextViewRichDrawable) bindings[7]);
        // Drops the layout tags that mapBindings used to locate the bound views.
        readingFooter.setTag(null);
        coverImage.setTag(null);
        rootLayout.setTag(null);
        genreView.setTag(null);
        // Registers the footer binding as a child of this one. The view stub below is given this
        // binding as its parent, so a layout later inflated from it is bound within it.
        setContainedBinding(continueReadingFooter);
        ratingView.setTag(null);
        repostView.setTag(null);
        subtitleView.setTag(null);
        statusView.setTag(null);
        subscribersView.setTag(null);
        publishDateView.setTag(null);
        viewsView.setTag(null);
        reviewsView.setTag(null);
        quickReview.setContainingBinding(this);
        // Lets the data binding library find this binding from the root view.
        root.setTag(BindingTags.dataBinding, this);
        // Schedules the first full bind, so the views show the null-book defaults (hidden reading
        // footer, zero counts) even before a view model is set.
        invalidateAll();
    }

    /**
     * The view model itself is not observed; only bit 0x40 marks it. Since 0x40 is inside the book
     * mask 0x1fd1, the next pass calls getBook() again on the new view model and hands the model
     * to the two included layouts that take one. 58 is the BR id reported to property listeners.
     */
    @Override
    public void setViewModel(BookDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public final boolean onChangeViewModelBookData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelUserState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelComments(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelRating(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 0, which executeBindings registers for the book LiveData, and returns true
     * to ask for a rebind. Field 0 means the LiveData's value changed and sets 0x1; every book
     * mask includes that bit, so all book-derived views are recomputed. Field 29 sets only the
     * genre bit 0x80.
     */
    public final boolean onChangeViewModelBook(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 4, the BooksModel registered in executeBindings. Field 0 sets 0x10, which
     * is in every book mask. Each other BR id sets a bit that exactly one mask tests: 62 views
     * (0x100), 14 subscribers (0x200), 92 comments (0x400), 21 status drawable (0x800) and 29
     * genre (0x80). For example, field 14 makes 0x1251 nonzero but leaves 0x1151 zero, so only the
     * subscriber count is rewritten.
     */
    public final boolean onChangeViewModelStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a change reported during binding sets
        // a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BookDetailViewModel viewModel = this.viewModel;
        Bitmap genreImage = null;
        int defaultStatus = 0;
        BooksModel book;
        int comicVisibility;
        int statusDrawable;
        String genre;
        long commentsCount;
        long viewsCount;
        String stringStatus;
        String bookRating;
        long repostCount;
        Date publishDate;
        long subscribersCount;
        // 0x1fd1 is the union of every book-derived mask. If none of those bits is set, the book
        // is not read and no book view is written.
        if ((0x1fd1L & dirtyFlags) != 0L) {
            LiveData<BooksModel> bookData;
            if (viewModel != null) {
                bookData = viewModel.getBook();
            } else {
                bookData = null;
            }
            // Re-registers local id 0 on the LiveData the current view model returns, replacing
            // the observer on any earlier one. A null view model registers null and yields a null
            // book.
            updateLiveDataRegistration(0, bookData);
            if (bookData != null) {
                book = bookData.getValue();
            } else {
                book = null;
            }
            // Observes the book's own property changes under local id 4, which
            // onChangeViewModelStatus decodes.
            updateRegistration(4, book);
            long bookFlags = dirtyFlags & 0x1051L;
            if (bookFlags != 0L) {
                boolean comic;
                if (book != null) {
                    comic = book.isComic();
                    stringStatus = book.getStringStatus();
                    bookRating = book.getBookRating();
                    repostCount = book.getRepostCount();
                    publishDate = book.getPublishDate();
                } else {
                    repostCount = 0L;
                    stringStatus = null;
                    bookRating = null;
                    publishDate = null;
                    comic = false;
                }
                if (bookFlags != 0L) {
                    dirtyFlags |= comic ? 65536L : 32768L;
                }
                // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the reading footer is shown
                // only for comics and a null book hides it.
                if (!comic) {
                    comicVisibility = 8;
                } else {
                    comicVisibility = 0;
                }
            } else {
                repostCount = 0L;
                stringStatus = null;
                bookRating = null;
                publishDate = null;
                comicVisibility = 0;
            }
            // Each count is read only when its own bit or a book-wide bit is set, and is 0 when
            // the book is null.
            subscribersCount = (dirtyFlags & 0x1251L) != 0L && book != null ? book.getSubscribersCount() : 0L;
            long statusFlags = dirtyFlags & 0x1851L;
            if (statusFlags != 0L) {
                // status 3 gets the check mark drawable
                int completed;
                // A null book compares defaultStatus 0 and so gets drawable resource 0.
                if ((book != null ? book.getStatus() : defaultStatus) == 3) {
                    completed = 1;
                } else {
                    completed = 0;
                }
                if (statusFlags != 0L) {
                    dirtyFlags |= completed != 0 ? 16384L : 8192L;
                }
                if (completed != 0) {
                    statusDrawable = com.evrovan.erudirereader.R.drawable.ic_circle_check;
                } else {
                    statusDrawable = 0;
                }
            } else {
                statusDrawable = 0;
            }
            viewsCount = (dirtyFlags & 0x1151L) != 0L && book != null ? book.getViewsCount() : 0L;
            if ((dirtyFlags & 0x10d1L) != 0L) {
                if (book != null) {
                    genre = book.getGenre();
                } else {
                    genre = null;
                }
                // The genre image comes from the view model, using the root view's context. With
                // no view model it stays null and the genre view is given a null bitmap.
                if (viewModel != null) {
                    genreImage = viewModel.getGenreImage(this.mRoot.getContext(), genre);
                }
            } else {
                genre = null;
            }
            if ((dirtyFlags & 0x1451L) != 0L && book != null) {
                commentsCount = book.getCommentsCount();
            } else {
                commentsCount = 0L;
            }
        } else {
            repostCount = 0L;
            subscribersCount = 0L;
            viewsCount = 0L;
            commentsCount = 0L;
            book = null;
            bookRating = null;
            stringStatus = null;
            publishDate = null;
            genreImage = null;
            genre = null;
            comicVisibility = 0;
            statusDrawable = 0;
        }
        // Each write block tests the same mask as the step that computed its value. A value left
        // at its default in the branches above is therefore never written to a view.
        if ((dirtyFlags & 0x1051L) != 0L) {
            this.readingFooter.setVisibility(comicVisibility);
            AppUtils.loadBookCover(this.coverImage, book);
            BindingAdapters.setText(this.ratingView, bookRating);
            BindingAdapters.setCountText(this.repostView, repostCount, "Repost");
            BindingAdapters.setText(this.statusView, stringStatus);
            BindingAdapters.setDate(this.publishDateView, publishDate);
        }
        if ((dirtyFlags & 0x10d1L) != 0L) {
            BindingAdapters.setDrawableBitmap(this.genreView, genreImage);
            BindingAdapters.setText(this.genreView, genre);
        }
        // Only the quick rate and intro layouts receive the view model, and only on a new view
        // model or a full invalidate.
        if ((dirtyFlags & 0x1040L) != 0L) {
            this.quickRateLayout.setViewModel(viewModel);
            this.bookReviewIntroLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1851L) != 0L) {
            BindingAdapters.setDrawableRes(this.statusView, statusDrawable);
        }
        if ((dirtyFlags & 0x1251L) != 0L) {
            BindingAdapters.setCountText(this.subscribersView, subscribersCount, "Subscriber");
        }
        if ((dirtyFlags & 0x1151L) != 0L) {
            BindingAdapters.setCountText(this.viewsView, viewsCount, "Views");
        }
        if ((dirtyFlags & 0x1451L) != 0L) {
            BindingAdapters.setCountText(this.reviewsView, commentsCount, "Review");
        }
        // The child bindings are flushed here synchronously, so the included layouts update in the
        // same pass as this one. The footer binding is null-checked before it runs.
        this.bookReviewIntroLayout.executeBindingsInternal();
        this.rateLayout.executeBindingsInternal();
        this.quickRateLayout.executeBindingsInternal();
        this.extraRateLayout.executeBindingsInternal();
        ViewDataBinding continueReadingFooterBinding = this.continueReadingFooter;
        if (continueReadingFooterBinding != null) {
            continueReadingFooterBinding.executeBindingsInternal();
        }
    }

    /**
     * Reports pending work if this binding or any of the four included layout bindings checked
     * here has stale bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bookReviewIntroLayout.hasPendingBindings()) {
            return true;
        }
        if (rateLayout.hasPendingBindings()) {
            return true;
        }
        if (quickRateLayout.hasPendingBindings()) {
            return true;
        }
        if (extraRateLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x1000 rather than ORing it in. Every mask in executeBindings
     * includes 0x1000, so the next pass rewrites every view. The included layouts are invalidated
     * before the rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1000L;
        }
        bookReviewIntroLayout.invalidateAll();
        rateLayout.invalidateAll();
        quickRateLayout.invalidateAll();
        extraRateLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Routes an observed change by local id to the handler that sets its dirty bits. A true result
     * makes the library schedule a rebind; unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0 :
            return onChangeViewModelBook(fieldId);
        case 1 :
            return onChangeViewModelRating(fieldId);
        case 2 :
            return onChangeViewModelComments(fieldId);
        case 3 :
            return onChangeViewModelBookData(fieldId);
        case 4 :
            return onChangeViewModelStatus(fieldId);
        case 5 :
            return onChangeViewModelUserState(fieldId);
        }
        return false;
    }

    /**
     * Passes the owner to the included bindings as well, because the LiveData registered in
     * executeBindings is observed only while a lifecycle owner is set.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bookReviewIntroLayout.setLifecycleOwner(lifecycleOwner);
        rateLayout.setLifecycleOwner(lifecycleOwner);
        quickRateLayout.setLifecycleOwner(lifecycleOwner);
        extraRateLayout.setLifecycleOwner(lifecycleOwner);
    }
}
