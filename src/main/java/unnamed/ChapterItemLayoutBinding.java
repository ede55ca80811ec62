/*
 * Binds chapter_item_layout: mapBindings collects the root and sixteen views with ids into a
 * 17-slot array, and the private constructor casts each slot and hands them to BookChapterBinding.
 * Setting the chapter, setting the book or calling invalidateAll sets one dirty bit and asks for a
 * rebind. executeBindings then takes and clears the flags under the lock and, if that bit was set,
 * writes the chapter's title into titleText. The book is stored, but executeBindings reads only
 * the chapter.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The binding of chapter_item_layout, whose views are those of BookChapterBinding.
 */
public class ChapterItemLayoutBinding extends BookChapterBinding {
    /**
     * Null means the layout has no included layouts to bind.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, which has no
        // entry here. Slots must match the casts in the private constructor; for example
        // R.id.titleText goes to slot 10, which is cast to TextViewRichDrawable.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.checkBox, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.lockIcon, 6);
        sViewsWithIds.put(R.id.playIcon, 7);
        sViewsWithIds.put(R.id.coverImage, 8);
        sViewsWithIds.put(R.id.barrier, 9);
        sViewsWithIds.put(R.id.titleText, 10);
        sViewsWithIds.put(R.id.subtitleText, 11);
        sViewsWithIds.put(R.id.statusIcon, 12);
        sViewsWithIds.put(R.id.downloadIcon, 13);
        sViewsWithIds.put(R.id.separator, 14);
        sViewsWithIds.put(R.id.countText, 15);
        sViewsWithIds.put(R.id.durationText, 16);
    }

    public final FrameLayout rootView;
    /**
     * Starts at -1 (every bit set), so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to bit 1.
     */
    public long mDirtyFlags = -1L;

    public ChapterItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the size of the bindings array: the root plus the sixteen views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ChapterItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (Barrier) bindings[2], (ConstraintLayout) bindings[3], (CheckBox) bindings[4], (View) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (SimpleDraweeView) bindings[8], (Barrier) bindings[9], (TextViewRichDrawable) bindings[10], (TextViewRichDrawable) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (View) bindings[14], (View) bindings[15], (TextViewRichDrawable) bindings[16]);
        this.rootView = (FrameLayout) bindings[0];
        // Clears the root's plain tag; the next line stores this binding under a keyed tag so it
        // can be looked up from the view.
        this.rootView.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void setChapter(BooksChaptersModel item) {
        this.chapter = item;
        synchronized (this) {
            // Both setters share bit 1, so either one rebinds the whole row. The lock keeps the
            // flag update from clashing with executeBindings clearing the flags.
            mDirtyFlags |= 1L;
        }
        // Schedules a later executeBindings instead of binding now, so several setter calls in a
        // row lead to one bind.
        requestRebind();
    }

    @Override
    public void setBook(BooksModel book) {
        this.book = book;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the initial -1 value before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so a setter that runs after this
            // is picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The row shows its chapter's title (the holders only hand the chapter in).
        if ((dirtyFlags & 1L) != 0) {
            // A null chapter clears the title instead of leaving stale text.
            this.titleText.setText(this.chapter != null ? this.chapter.getTitle() : null);
        }
    }
}
