/*
 * Fills a book menu layout from ReadLibraryViewModel: title, creators, status text with its check
 * icon, cover image, description visibility and chapter count. It also drives an included
 * rate_layout binding. Setters and change callbacks OR bits into mDirtyFlags under the lock and
 * request a rebind. The bits are 1 for rateLayout, 2 for the book object, 4 for the view model, 8
 * for book field 21, and 16 for invalidateAll. executeBindings takes and clears the flags in one
 * step, then recomputes only the values whose masks overlap those bits. The included rateLayout is
 * invalidated, executed and given the lifecycle owner together with this binding.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.paths.library.read_books.ReadLibraryViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BookMenuLayoutBinding extends ReadLibraryViewBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll overwrites them with 16.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    static {
        // The 10 slots match the mapBindings count. The root, slot 0, includes rate_layout into
        // slot 7, and the views found by id go into slots 8 and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"rate_layout"}, new int[]{7}, new int[]{R.layout.rate_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moreOption, 8);
        sViewsWithIds.put(R.id.subscribe, 9);
    }

    public BookMenuLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BookMenuLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 matches the two local field ids that onFieldChange handles: 0 for
        // rateLayout and 1 for the book.
        super(bindingComponent, root, 2,
                (TextView) bindings[4], (TextViewRichDrawable) bindings[2], (SimpleDraweeView) bindings[1], (ImageView) bindings[8], (ItemBinding) bindings[7], (TextViewRichDrawable) bindings[5], (ImageView) bindings[9], (TextViewRichDrawable) bindings[6], (TextViewRichDrawable) bindings[3]);
        // Each bound view's tag is cleared once the view is held. The root's tag is then set to
        // this binding so the binding can be found from the view.
        this.creatorsText.setTag((Object)null);
        this.descriptionText.setTag((Object)null);
        this.imageCover.setTag((Object)null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object)null);
        this.statusText.setTag((Object)null);
        this.contentsText.setTag((Object)null);
        this.titleText.setTag((Object)null);
        root.setTag(BindingTags.dataBinding, this);
        // This sets the flags to 16, a bit that every mask in executeBindings contains, so the
        // first pass evaluates everything.
        this.invalidateAll();
    }

    @Override
    public void setViewModel(ReadLibraryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 4 lies in masks 20, 22 and 30, so a new view model refreshes the chapter count,
            // the book texts and the status icon.
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(71);
        super.requestRebind();
    }

    /**
     * Only fieldId 0, a change of the whole observable, is handled; any other field returns false
     * and marks nothing.
     */
    public final boolean onChangeRateLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Field 21 sets bit 8, which only mask 30 contains. A change to that field therefore refreshes
     * only the status icon, not the texts or the cover.
     */
    public final boolean onChangeBook(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ReadLibraryViewModel viewModel = this.viewModel;
        boolean booleanStatus = false;
        String stringContentsViewmodelChaptersSize = null;
        String creatorsNames = null;
        String stringStatus = null;
        int comicVisibility = 0;
        int intStatus = 0;
        String stringTitle = null;
        int statusIconRes = 0;
        BooksModel bookContext = null;
        // Mask 30 is bits 2, 4, 8 and 16, mask 22 is bits 2, 4 and 16, and mask 20 is bits 4 and
        // 16.
        if ((dirtyFlags & 30L) != 0L) {
            if ((dirtyFlags & 20L) != 0L) {
                List<BooksChaptersModel> viewmodelChapters = null;
                if (viewModel != null) {
                    viewmodelChapters = viewModel.getChapters();
                }

                // A missing view model or chapter list counts as 0 chapters.
                stringContentsViewmodelChaptersSize = StringUtils2.formatWithCount("Contents ", viewmodelChapters != null ? viewmodelChapters.size() : 0);
            }

            ReadingContext viewmodelReadingContext = null;
            if (viewModel != null) {
                viewmodelReadingContext = viewModel.getReadingContext();
            }

            if (viewmodelReadingContext != null) {
                bookContext = viewmodelReadingContext.book;
            }

            // Each pass re-points local field 1 at the current book, so that book's changes come
            // back through onChangeBook.
            this.updateRegistration(1, bookContext);
            boolean isComic = false;
            if ((dirtyFlags & 22L) != 0L) {
                if (bookContext != null) {
                    creatorsNames = bookContext.getCreatorsNames();
                    stringStatus = bookContext.getStringStatus();
                    stringTitle = bookContext.getTitle();
                    isComic = bookContext.isComic();
                }

                if ((dirtyFlags & 22L) != 0L) {
                    if (isComic) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }

                // Comics show the description with View.VISIBLE (0); anything else, including no
                // book, hides it with View.GONE (8).
                comicVisibility = isComic ? 0 : 8;
            }

            if (bookContext != null) {
                intStatus = bookContext.getStatus();
            }

            // Only a status of exactly 3 shows ic_circle_check. Any other status, or no book,
            // passes resource 0 to setIconRes.
            booleanStatus = intStatus == 3;
            if ((dirtyFlags & 30L) != 0L) {
                if (booleanStatus) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            statusIconRes = booleanStatus ? R.drawable.ic_circle_check : 0;
        }

        if ((dirtyFlags & 22L) != 0L) {
            BindingAdapters.setText(this.creatorsText, creatorsNames);
            this.descriptionText.setVisibility(comicVisibility);
            // The cover loader receives bookContext even when it is null.
            AppUtils.loadBookCover(this.imageCover, bookContext);
            BindingAdapters.setText(this.statusText, stringStatus);
            BindingAdapters.setText(this.titleText, stringTitle);
        }

        if ((dirtyFlags & 30L) != 0L) {
            BindingAdapters.setIconRes(this.statusText, statusIconRes);
        }

        if ((dirtyFlags & 20L) != 0L) {
            BindingAdapters.setText(this.contentsText, stringContentsViewmodelChaptersSize);
        }

        // The included layout's bindings run on every pass, whatever the flags.
        this.rateLayout.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // The binding counts as pending while the included rateLayout still has pending work, even
        // when this binding's own flags are clear.
        if (this.rateLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, dropping any other pending bits; that is harmless
            // because 16 already covers every mask.
            this.mDirtyFlags = 16L;
        }

        this.rateLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding must observe the same lifecycle owner, or its own live data would
        // not update.
        this.rateLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                ItemBinding changedLayout = (ItemBinding) object;
                return this.onChangeRateLayout(fieldId);
            case 1:
                BooksModel changedBook = (BooksModel) object;
                return this.onChangeBook(fieldId);
            default:
                return false;
        }
    }
}
