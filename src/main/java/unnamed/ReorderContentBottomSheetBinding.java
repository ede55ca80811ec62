/*
 * Maps the reorder sheet's inflated views into the fields ReorderSheetBinding declares, and tracks
 * whether a rebind is pending with one dirty flag. The public constructor collects the views by
 * id. The private one casts them into place, tags the root with this binding and calls
 * invalidateAll. The next executeBindings then clears the flag without binding anything.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;

/**
 * The binding of reorder_content_bottom_sheet: the views ReorderSheetBinding names (the sheet's
 * title and header, the list to drag into order, the done button); no variables.
 */
public class ReorderContentBottomSheetBinding extends ReorderSheetBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array, which mapBindings fills: 1 is the title,
     * 2 the header, 3 the list and 4 the done button, while slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.headerText, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.doneButton, 4);
    }

    public final View rootLayout;
    /**
     * A nonzero value means bindings are pending. It is -1 until the constructor's invalidateAll
     * sets it to 1, and executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public ReorderContentBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        // The array needs five slots, 0 through 4, because the private constructor reads each of
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReorderContentBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2],
                (RecyclerView) bindings[3], (View) bindings[4]);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this instance lets a later lookup of the same view find this
        // binding rather than build another.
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
            // This returns true from construction until the first executeBindings, and again after
            // each invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (the local field count is 0), so no field change ever
        // calls for a rebind.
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
