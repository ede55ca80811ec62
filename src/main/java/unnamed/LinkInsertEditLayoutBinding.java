/*
 * Binds link_insert_edit_layout, which has no variables. The constructor maps three views from the
 * inflated root and hands the two EditTexts to the base class. It then clears their tags, tags the
 * root with this binding and marks itself dirty so that a rebind is requested. Since nothing is
 * bound, executeBindings only clears the dirty flag, and hasPendingBindings is true only between
 * invalidateAll and the next executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of link_insert_edit_layout: the link dialog's address and text fields
 * (LinkInsertEditBinding's views); nothing in it is bound to a variable.
 */
public class LinkInsertEditLayoutBinding extends LinkInsertEditBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final View rootLayout;
    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before the constructor's
     * invalidateAll; after that it is 1 until executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public LinkInsertEditLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views into the array the private constructor reads: index 0
        // is the root layout, and 1 and 2 are the two EditTexts, passed to the base class in that
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LinkInsertEditLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (EditText) bindings[2]);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.linkUrlInput.setTag(null);
        this.linkTextInput.setTag(null);
        // Tagging the root with this binding under BindingTags.dataBinding lets the binding be
        // found again from its view.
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
