/*
 * Fills ReorderItemBinding's title and drag handle from an inflated row, and keeps one dirty flag
 * for pending rebinds. The public constructor gathers the views into a three-slot array. The
 * private one casts slots 1 and 2 into the inherited fields and slot 0 into rootLayout. It then
 * calls invalidateAll, which marks the row dirty until executeBindings clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The binding of reorder_item_layout: a row to drag into order (ReorderItemBinding): its title and drag handle.
 */
public class ReorderItemLayoutBinding extends ReorderItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 1);
        // The title goes to slot 1 and the handle to slot 2; the private constructor casts these
        // same indexes, so the two must stay in step.
        sViewsWithIds.put(R.id.dragHandle, 2);
    }

    public final View rootLayout;
    public long mDirtyFlags = -1L;

    public ReorderItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 covers the root at slot 0 plus the two views at slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReorderItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (View) bindings[2]);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        // This lets a later bind of this row's root view return this instance.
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
            // This stays true until the first executeBindings after construction or after
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The screen sets these views itself; nothing is bound here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
