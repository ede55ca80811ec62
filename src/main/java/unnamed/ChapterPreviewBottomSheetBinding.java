/*
 * Builds the preview sheet binding from an inflated root. mapBindings finds the views listed in
 * sViewsWithIds and places each one in the array slot given by its number. The private constructor
 * casts those slots and hands them to ChapterPreviewBinding. The dirty flags only record whether a
 * rebind is pending, since no values are bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.R;

/**
 * The binding of chapter_preview_bottom_sheet: a chapter preview sheet (ChapterPreviewBinding): title, close and report buttons, the counts, the loading indicator and the chapter's content.
 */
public class ChapterPreviewBottomSheetBinding extends ChapterPreviewBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, so the
     * mapped views use slots 1 to 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.reportButton, 3);
        sViewsWithIds.put(R.id.viewsCountView, 4);
        sViewsWithIds.put(R.id.commentsCountView, 5);
        sViewsWithIds.put(R.id.votesCountView, 6);
        sViewsWithIds.put(R.id.loadingIndicator, 7);
        sViewsWithIds.put(R.id.contentList, 8);
    }

    public final View rootLayout;
    /**
     * Starts at -1, with every bit set, so a pending rebind is reported even before the
     * constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public ChapterPreviewBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots is the root plus the eight mapped views. The count must exceed the highest
        // index, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChapterPreviewBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageButton) bindings[2], (ImageButton) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (View) bindings[7], (RecyclerView) bindings[8]);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root under the data binding tag, so it can be fetched from
        // the view later.
        root.setTag(BindingTags.dataBinding, this);
        // Marks the binding dirty so that the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag used; any nonzero value means a rebind is pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are observed (localFieldCount is 0), so a field change never asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The screen sets these views itself; nothing is bound here.
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
