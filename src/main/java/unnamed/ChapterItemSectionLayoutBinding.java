/*
 * Maps the layout's root and its one view with an id into a two-slot array and keeps a single
 * dirty flag. Any pending flag makes executeBindings copy the inherited section's title into
 * titleText. No setter here changes the section, so only invalidateAll marks the binding dirty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

/**
 * The binding of chapter_item_section_layout: the section row shows the section's title.
 */
public class ChapterItemSectionLayoutBinding extends ChapterSectionLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 1);
    }

    public final View rootLayout;
    public final TextView titleText;
    public long mDirtyFlags = -1L;

    public ChapterItemSectionLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the array size: slot 0 for the root and slot 1 for titleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ChapterItemSectionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed, matching onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        // Stores the binding under a keyed tag on the root so it can be found from the view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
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
            // True from construction until the first executeBindings, since the flags start at -1
            // and invalidateAll then sets them to 1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copied to a local so the whole pass uses the same section reference.
        BooksChaptersModel section = this.section;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any nonzero flag value, not only bit 1, leads to the title being written.
        if (dirtyFlags != 0) {
            // The adapter leaves the view untouched when the new text equals the text already
            // shown; a null section clears it.
            TextViewBindingAdapter.setText(this.titleText, section != null ? section.getTitle() : null);
        }
    }
}
