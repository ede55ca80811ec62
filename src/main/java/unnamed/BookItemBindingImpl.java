/*
 * Data binding for a book list item that shows the bound book's title in titleView. setBook
 * registers the book as observed field 0, marks it dirty and requests a rebind. Later change
 * notices from the book with field id 0 mark it dirty again through onFieldChange. executeBindings
 * takes and clears the dirty flags under the lock, then writes the title only when bit 1 or 2 was
 * set, and writes null when no book is bound.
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
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.pnikosis.materialishprogress.ProgressWheel;

public class BookItemBindingImpl extends BookItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public BookItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills 6 slots, placing views found by id at the slot
        // numbers from sViewsWithIds. The next constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BookItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (ProgressWheel) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        // Every bit is set, so the first pass of executeBindings() sees the full-rebind bit and writes the
        // title.
        this.mDirtyFlags = -1L;
        this.root.setTag((Object) null);
        this.titleView.setTag((Object) null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setBook(BooksModel book) {
        updateRegistration(0, book);
        this.book = book;
        synchronized (this) {
            // Bit 1 marks the book as changed. executeBindings() rebinds when bit 1 or bit 2 is set.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                BooksModel changedBook = (BooksModel) object;
                // The cast result is not used; only the field id decides whether the change
                // counts.
                return onFieldChange(fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 counts as a change. Any other id returns false, so this binding does not
     * rebind for it.
     */
    public final boolean onFieldChange(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long flag;
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BooksModel book = this.book;
        String titleValue = null;
        // Masks to bits 1 and 2. After invalidateAll the flags are 2, so the title is rebound;
        // flags holding only other bits give 0 and leave the view unchanged.
        long flag2 = flag & 3;
        if (flag2 != 0) {
            if (book != null) {
                titleValue = book.getTitle();
            }
        }
        if (flag2 != 0) {
            BindingAdapters.setText(this.titleView, titleValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction and after each invalidateAll or setBook, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit. It lies inside the mask 3 used by executeBindings().
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.body_content, 2);
        sViewsWithIds.put(R.id.downloadIcon, 3);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.message, 4);
        sViewsWithIds.put(R.id.progressBar4, 5);
    }
}
