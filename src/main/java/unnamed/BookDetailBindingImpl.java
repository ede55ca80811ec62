/*
 * Binds the book detail screen's views to a BookDetailViewModel and three included layouts: review
 * content, upvoting and the comment sheet. Observed inputs report changes through onFieldChange,
 * which ORs a bit into mDirtyFlags; these inputs are the books and pinned LiveData, the current
 * BooksModel and the child bindings. setViewModel and invalidateAll set bits directly and request
 * a rebind. executeBindings then takes and clears the flags, recomputes only the values whose
 * masks overlap them, applies those values to the views, and finally runs the child bindings.
 * Apart from its initializer, mDirtyFlags is read and written only inside synchronized(this).
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.library.remote.BooksModel;

public class BookDetailBindingImpl extends BookDetailBinding  {

    /**
     * Maps a parent slot to the layout it includes: the coordinator (slot 0) holds
     * bottom_sheet_comment at slot 8, the panels view (slot 1) holds content_library_review at
     * slot 6, and the main panel (slot 2) holds upvoting_layout at slot 7; 24 is the total slot
     * count.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id rather than by tag, each given a fixed slot from 9 to 23 in the bindings
     * array that the constructor casts from.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"bottom_sheet_comment"},
            new int[] {8},
            new int[] {R.layout.bottom_sheet_comment});
        sIncludes.setIncludes(1, 
            new String[] {"content_library_review"},
            new int[] {6},
            new int[] {R.layout.content_library_review});
        sIncludes.setIncludes(2, 
            new String[] {"upvoting_layout"},
            new int[] {7},
            new int[] {R.layout.upvoting_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relatedPanel, 9);
        sViewsWithIds.put(R.id.relatedRoot, 10);
        sViewsWithIds.put(R.id.searchRelated, 11);
        sViewsWithIds.put(R.id.tab, 12);
        sViewsWithIds.put(R.id.refreshInterest, 13);
        sViewsWithIds.put(R.id.interest, 14);
        sViewsWithIds.put(R.id.discussPanel, 15);
        sViewsWithIds.put(R.id.discussionRoot, 16);
        sViewsWithIds.put(R.id.discussHeader, 17);
        sViewsWithIds.put(R.id.searchDiscuss, 18);
        sViewsWithIds.put(R.id.sortDiscussion, 19);
        sViewsWithIds.put(R.id.addDiscuss, 20);
        sViewsWithIds.put(R.id.refreshDiscuss, 21);
        sViewsWithIds.put(R.id.discussionList, 22);
        sViewsWithIds.put(R.id.commentFrame, 23);
    }
    /**
     * Root LinearLayout of the main panel, taken from slot 2; the constructor also stores it as
     * mainPanel.
     */
    public final android.widget.LinearLayout mboundView0;

    public BookDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 24-entry array at the slots set up by sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private BookDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of locally observed fields and matches localFieldId cases 0 to 5 in
        // onFieldChange; each cast must match the slot assigned in the static block.
        super(bindingComponent, root, 6
            , (android.widget.ImageButton) bindings[20]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[23]
            , (BottomSheetCommentBinding) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.discord.panels.OverlappingPanelsLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[21]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (ContentLibraryReviewBinding) bindings[6]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[19]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (UpvotingLayoutBinding) bindings[7]
            );
        // Clears the tags used to locate these views, then stores this binding as root's tag under
        // DataBindingIds.dataBinding.
        this.coordinator.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[2];
        this.mboundView0.setTag(null);
        this.mainPanel = this.mboundView0;
        this.panels.setTag(null);
        this.pinButton.setTag(null);
        this.shareLinkButton.setTag(null);
        this.publishedOnlyView.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        // Forces the first full bind, since no input has reported a change yet.
        invalidateAll();
    }

    /**
     * Bit 0x100 is the full-rebind flag and appears in every mask that executeBindings tests on
     * incoming flags, so the next pass recomputes and reapplies all values; assigning rather than
     * OR-ing is enough because 0x100 covers every other pending bit. The children are invalidated
     * as well because executeBindings only runs them and does not mark them dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        contentLibraryReview.invalidateAll();
        upvotingLayout.invalidateAll();
        bottomSheetComment.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any of its three included bindings has dirty bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentLibraryReview.hasPendingBindings()) {
            return true;
        }
        if (upvotingLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomSheetComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 is in every mask that reads the view model, so the books, pinned state, vote view
     * model and review view model are all refreshed on the next pass.
     */
    @Override
    public void setViewModel(BookDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the included bindings, because each binding observes its own LiveData
     * inputs.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentLibraryReview.setLifecycleOwner(lifecycleOwner);
        upvotingLayout.setLifecycleOwner(lifecycleOwner);
        bottomSheetComment.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateRegistration or updateLiveDataRegistration: 0 for
     * books, 1 for pinned and 2 for bookModel, with 3 to 5 for the included bindings. A true
     * return asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBooks(fieldId);
            case 1 :
                return onChangeViewModelPinned(fieldId);
            case 2 :
                return onChangeBookModel(fieldId);
            case 3 :
                return onChangeContentLibraryReview(fieldId);
            case 4 :
                return onChangeBottomSheetComment(fieldId);
            case 5 :
                return onChangeUpvotingLayout(fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed and sets 0x1. fieldId 93 names one property and
     * sets 0x80, a bit it shares with onChangeBookModel, so a change from either source recomputes
     * every book-derived value in mask 0x1c5.
     */
    public final boolean onChangeViewModelBooks(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which only masks 0x1c7 and 0x142 test, so a pinned change refreshes just the pin
     * icon.
     */
    public final boolean onChangeViewModelPinned(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same scheme as onChangeViewModelBooks, but a whole-object change sets 0x4.
     */
    public final boolean onChangeBookModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x8, 0x10 and 0x20 from the child bindings are tested by no mask in executeBindings;
     * they only trigger a pass, which then runs the children.
     */
    public final boolean onChangeContentLibraryReview(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBottomSheetComment(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUpvotingLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookDetailViewModel viewModel = mViewModel;
        java.lang.String bookModelShareLink = null;
        boolean bookModelPublish = false;
        BooksModel bookModel = null;
        PostVoteViewModel vmupvoteBookDetailViewModelViewContextPostVoteViewModel = null;
        android.graphics.drawable.Drawable ViewDataBindingMGetDrawableFromResourceMPin = null;
        java.lang.Boolean pinnedBooksViewModelPinned = null;
        boolean isModelPublish = false;
        boolean bookModelIsNull = false;
        boolean shareLinkIsEmpty = false;
        LiveData<java.lang.Boolean> ViewModelPinned = null;
        boolean pinnedTrue = false;
        boolean shareLinkNotEmpty = false;
        LiveData<BooksModel> ViewModelBooks = null;

        // 0x1c7 holds every incoming bit this block reads from: books 0x1, pinned 0x2, bookModel
        // 0x4, view model 0x40, property 0x80 and full rebind 0x100.
        if ((dirtyFlags & 0x1c7L) != 0) {


            if ((dirtyFlags & 0x140L) != 0) {
                    if (viewModel != null) {
                        // The vote view model is built from the root view's context, and only when
                        // the view model is set or on a full rebind (mask 0x140).
                        vmupvoteBookDetailViewModelViewContextPostVoteViewModel = viewModel.vm(getRoot().getContext());
                    }
            }
            if ((dirtyFlags & 0x1c5L) != 0) {

                    if (viewModel != null) {
                        ViewModelBooks = viewModel.getBooks();
                    }


                    // Points slot 0 at the current LiveData and replaces any earlier observation,
                    // so later emissions reach onChangeViewModelBooks.
                    updateLiveDataRegistration(0, ViewModelBooks);


                    if (ViewModelBooks != null) {
                        // getValue may be null before the first emission, and that case is treated
                        // as having no book.
                        bookModel = ViewModelBooks.getValue();
                    }


                    // Observes the book object itself in slot 2, so a property change on it
                    // triggers a pass even when the LiveData does not emit.
                    updateRegistration(2, bookModel);


                    if (bookModel != null) {
                        bookModelShareLink = bookModel.getShareLink();
                    }
                    bookModelIsNull = bookModel == null;
                // Bits ORed here and below exist only on the local copy and record which branch
                // was taken: 0x200 book present or 0x400 absent, 0x10000 link non-empty or 0x8000
                // empty, 0x4000 or 0x2000 pinned true or false, and 0x1000 or 0x800 hidden or
                // shown. Later blocks such as the 0x10200 test read them.
                if((dirtyFlags & 0x1c5L) != 0) {
                    if(bookModelIsNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // TextUtils.isEmpty treats null as empty, so a missing book and a null link
                    // both give shareLinkNotEmpty false.
                    shareLinkIsEmpty = TextUtils.isEmpty(bookModelShareLink);
                    shareLinkNotEmpty = !shareLinkIsEmpty;
                if((dirtyFlags & 0x1c5L) != 0) {
                    if(shareLinkNotEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {
                if (viewModel != null) {
                    ViewModelPinned = viewModel.getPinned();
                }
                    // Slot 1 tracks the pinned LiveData in the same way that slot 0 tracks the
                    // books.
                    updateLiveDataRegistration(1, ViewModelPinned);


                if (ViewModelPinned != null) {
                    pinnedBooksViewModelPinned = ViewModelPinned.getValue();
                }
                    // safeUnbox turns a null Boolean into false, so the outline icon shows until
                    // pinned is known to be true.
                    pinnedTrue = ViewDataBinding.safeUnbox(pinnedBooksViewModelPinned);
                if((dirtyFlags & 0x142L) != 0) {
                    if(pinnedTrue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    if (pinnedTrue) {
                            ViewDataBindingMGetDrawableFromResourceMPin = ViewDataBinding.getDrawableFromResource(pinButton, R.drawable.ic_pin);
                    }
                    else {
                            ViewDataBindingMGetDrawableFromResourceMPin = ViewDataBinding.getDrawableFromResource(pinButton, R.drawable.ic_pin_outline);
                    }
            }
        }
        // Reads the publish flag when the book is present (0x200) or the link is non-empty
        // (0x10000); since the link is taken from the book, a non-empty link implies a book.
        if ((dirtyFlags & 0x10200L) != 0) {

                    if (bookModel != null) {
                        bookModelPublish = bookModel.isPublish();
                    }
                if ((dirtyFlags & 0x200L) != 0) {
                    // True for an unpublished book; it stays false when there is no book, and
                    // bookModelIsNull covers that case.
                    isModelPublish = !bookModelPublish;
                }
        }

        int BookDetailBooksModelIsPublishViewGONEViewVISIBLE = 0;
        boolean publishedWithShareLink = false;
        // Example: a published book with a link gives hideForBook false, so the views are VISIBLE
        // and the pin button is shown. An unpublished book with a link gives GONE and no pin
        // button. No book gives GONE and hides both buttons.
        if ((dirtyFlags & 0x1c5L) != 0) {

                    // hidden while there is no book or the book is not published
                    boolean hideForBook = bookModelIsNull ? true : isModelPublish;
                    // The pin button needs both a non-empty share link and a published book.
                    publishedWithShareLink = shareLinkNotEmpty ? bookModelPublish : false;
                if((dirtyFlags & 0x1c5L) != 0) {
                    if(hideForBook) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    BookDetailBooksModelIsPublishViewGONEViewVISIBLE = hideForBook ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x1c5L) != 0) {

            BindingAdapters.setVisible(this.pinButton, publishedWithShareLink);
            // The published-only view and the upvoting root share one visibility value.
            this.publishedOnlyView.setVisibility(BookDetailBooksModelIsPublishViewGONEViewVISIBLE);
            this.upvotingLayout.getRoot().setVisibility(BookDetailBooksModelIsPublishViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            this.pinButton.setImageDrawable(ViewDataBindingMGetDrawableFromResourceMPin);
        }
        if ((dirtyFlags & 0x145L) != 0) {

            BindingAdapters.setVisible(this.shareLinkButton, shareLinkNotEmpty);
            // Passes the current book to the upvoting binding, which may be null when there is no
            // book.
            this.upvotingLayout.setBookModel(bookModel);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // The review and vote view models change only with the view model or on a full rebind.
            this.contentLibraryReview.setViewModel(viewModel);
            this.upvotingLayout.setPostVoteViewModel(vmupvoteBookDetailViewModelViewContextPostVoteViewModel);
        }
        // The children run last, so each one binds with the variables just set on it in this pass.
        executeBindingsOn(contentLibraryReview);
        executeBindingsOn(upvotingLayout);
        executeBindingsOn(bottomSheetComment);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
