/*
 * Data binding for the comment sheet with no bound variables: the constructor maps only the root,
 * tags it with this binding and marks everything dirty, and a rebind then only clears the dirty
 * flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of bottom_sheet_comment: the comment sheet (its views are found by BottomSheetCommentBinding).
 */
public class BottomSheetCommentBindingImpl extends BottomSheetCommentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * It is left empty, so mapBindings fills only slot 0 with the root; the superclass constructor
     * finds the sheet's other views by id itself.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final View rootLayout;
    public long mDirtyFlags = -1L;

    public BottomSheetCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private BottomSheetCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the data-binding tag, so it can be looked up
        // from that view later.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as a pending rebind for hasPendingBindings.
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound to a variable.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
