/*
 * Binds the library reading screen's layout to its view model. It maps the inflated views once and
 * records changes in a dirty-flag bit set, and each rebind reruns only the updates whose inputs
 * changed. Changes arrive through the view-model setter, invalidateAll and the observed fields:
 * the comment sheet binding, the book and a comments-enabled LiveData. executeBindings then sets
 * enabled states, loads a genre cover and runs the child bindings.
 */
package unnamed;

import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.evrovan.erudirereader.paths.library.read_books.ReadLibraryViewModel;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public class LibraryReadBinding extends BaseLibraryBinding {
    /**
     * Sixteen view slots: slot 7 is the included comment sheet layout, and the array below assigns
     * ID-only views to slots 5, 6 and 8 to 15.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 is the comment sheet, 0x2 the book, 0x4 the comments LiveData, 0x8 the view model
     * and 0x10 full invalidation; 0x20 and 0x40 are added only inside executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"bottom_sheet_comment"}, new int[]{7}, new int[]{R.layout.bottom_sheet_comment});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.loading, 5);
        sViewsWithIds.put(R.id.network, 6);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.appbar, 9);
        sViewsWithIds.put(R.id.tool_bar, 10);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.title, 11);
        sViewsWithIds.put(R.id.accumulatedPoints, 12);
        sViewsWithIds.put(R.id.xpProgress, 13);
        sViewsWithIds.put(R.id.xpTimer, 14);
        sViewsWithIds.put(R.id.viewStump, 15);
    }

    public LibraryReadBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private LibraryReadBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot indices must match the mapping above; for example, slot 9 is the app bar and slot
        // 15 the view stub.
        super(bindingComponent, view, 3, (FrameLayout) bindings[12], (AppBarLayout) bindings[9], (ImageView) bindings[1], (BottomSheetCommentBinding) bindings[7],
                (MyVerticalViewPager) bindings[8], (CoordinatorLayout) bindings[0], (ImageView) bindings[2], (View) bindings[5],
                (ImageView) bindings[4], (View) bindings[6], (ImageButton) bindings[3], (TextView) bindings[11], (LinearLayout) bindings[10],
                new ViewStubProxy((ViewStub) bindings[15]), (ProgressBar) bindings[13], (ImageView) bindings[14]);
        this.accumulatedPoints.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.coverImage.setTag(null);
        this.loadingView.setTag(null);
        this.backButton.setTag(null);
        this.viewStump.setContainingBinding(this);
        view.setTag(DataBindingIds.dataBinding, this);
        // Marks everything dirty, so the first rebind sets every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included comment sheet binding also counts.
        if (this.bookListBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because every mask tested in executeBindings includes
            // 0x10.
            this.mDirtyFlags = 16;
        }
        this.bookListBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setViewModel(ReadLibraryViewModel readLibraryViewModel) {
        this.viewModel = readLibraryViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding's LiveData observers follow the same lifecycle.
        this.bookListBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the comment sheet, 1 the book registered below and 2 the comments
        // LiveData; each handler sets its bit only when fieldId is 0.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeIsLoading(fieldId);
            }
            return onChangeBooks(fieldId);
        }
        return onChangeCommentBinding(fieldId);
    }

    public final boolean onChangeCommentBinding(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeBooks(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeIsLoading(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change arriving during the rebind
            // schedules a new pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReadLibraryViewModel readLibraryViewModel = this.viewModel;
        boolean fallback = false;
        boolean commentsDisabled;
        boolean backButtonEnabled;
        BooksModel booksModel = null;
        boolean isOwned = false;
        ReadingContext readingContext = null;
        boolean notOwned = false;
        // 0x1e means any bit except the comment sheet's, so a change to the sheet alone recomputes
        // nothing here.
        if ((dirtyFlags & 0x1eL) != 0) {
            long stateFlags = dirtyFlags & 0x1cL;
            if (stateFlags != 0) {
                LiveData<Boolean> commentsEnabledState = readLibraryViewModel != null ? readLibraryViewModel.getCommentsEnabledState() : null;
                updateLiveDataRegistration(2, commentsEnabledState);
                // A missing LiveData or a null value unboxes to false, so comments count as
                // disabled until the value is true.
                commentsDisabled = !ViewDataBinding.safeUnbox(commentsEnabledState != null ? commentsEnabledState.getValue() : null);
                if (stateFlags != 0) {
                    dirtyFlags = commentsDisabled ? dirtyFlags | 0x40L : dirtyFlags | 0x20L;
                }
                // The back button is enabled exactly when comments are disabled.
                backButtonEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(commentsDisabled));
            } else {
                commentsDisabled = false;
                backButtonEnabled = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                readingContext = readLibraryViewModel != null ? readLibraryViewModel.getReadingContext() : null;
                booksModel = readingContext != null ? readingContext.book : null;
                // Observing the book makes its changes set 0x2 through onChangeBooks.
                updateRegistration(1, booksModel);
                if ((dirtyFlags & 0x18L) != 0) {
                    isOwned = readingContext != null ? readingContext.isOwned() : false;
                    notOwned = !isOwned;
                }
            }
        } else {
            commentsDisabled = false;
            backButtonEnabled = false;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            if (readLibraryViewModel != null) {
                readingContext = readLibraryViewModel.getReadingContext();
            }
            // Ownership is read again here because above it was read only for view-model or full
            // changes; for example, flags 0x4 with a false value add 0x40, and an unowned book
            // gives notOwned true.
            notOwned = !(readingContext != null ? readingContext.isOwned() : isOwned);
        }
        long stateFlags = dirtyFlags & 0x1cL;
        boolean coverEnabled;
        if (stateFlags != 0) {
            // When comments are enabled, the cover and loading view are disabled; when comments
            // are disabled, they follow notOwned.
            coverEnabled = commentsDisabled ? notOwned : fallback;
        } else {
            coverEnabled = false;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setEnabledWithTint(this.accumulatedPoints, notOwned);
        }
        if (stateFlags != 0) {
            BindingAdapters.setEnabledWithTint(this.coverImage, coverEnabled);
            BindingAdapters.setEnabledWithTint(this.loadingView, coverEnabled);
            BindingAdapters.setEnabledWithTint(this.backButton, backButtonEnabled);
        }
        // The cover reloads only on a book, view-model or full change, and only when there is a
        // book.
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageView coverView = this.coverImage;
            if (booksModel != null) {
                // Load the image of the first topic whose name matches the book's genre
                Iterator<RemoteTopic> iterator = BookRepository.loadGenres().iterator();
                while (iterator.hasNext()) {
                    RemoteTopic topic = iterator.next();
                    if (topic.getName().equals(booksModel.getGenre())) {
                        String image = topic.getImage();
                        // break stops at the first match; with no match, the cover keeps its
                        // previous image.
                        com.bumptech.glide.Glide.with(coverView.getContext()).load(image).override(300).into(coverView);
                        break;
                    }
                }
            }
        }
        // Child bindings run after this binding's views are set; the stub's binding runs only once
        // the stub has been inflated.
        executeBindingsOn(this.bookListBinding);
        ViewDataBinding viewDataBinding = this.viewStump.getBinding();
        if (viewDataBinding != null) {
            executeBindingsOn(viewDataBinding);
        }
    }
}
