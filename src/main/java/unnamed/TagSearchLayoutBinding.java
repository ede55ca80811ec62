/*
 * Binds tag_search_layout through ChipBinding: mapBindings collects the root, which is a
 * LinearLayout, and the chip list, and both are passed to the base, which holds them. No variable
 * is bound, so the dirty flag only records whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;

/**
 * The binding of tag_search_layout: a chip row header (ChipBinding), its chip list in its container.
 */
public class TagSearchLayoutBinding extends ChipBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chipList, 1);
    }

    public long mDirtyFlags = -1L;

    public TagSearchLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 2 views are collected: the root container at index 0 and chipList at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TagSearchLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view doubles as the chip container, so it must be a LinearLayout.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (LinearLayout) bindings[0]);
        // Clears the container's layout tag before the binding tag is stored on the root.
        this.chipContainer.setTag(null);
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
        // The screens fill the chip list themselves; nothing is bound here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
