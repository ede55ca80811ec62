/*
 * Binds the genre_bottom_sheet layout, which has no variables. The constructor maps its seven
 * views by id, passes six of them to GenreSheetBinding and tags the root with this binding.
 * mDirtyFlags records whether a rebind is pending: it starts at -1, invalidateAll sets it to 1,
 * and executeBindings only clears it because nothing is bound.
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
 * The binding of genre_bottom_sheet (a GenreSheetBinding): the views are found by id, nothing is
 * bound to a variable.
 */
public class GenreBottomSheetBinding extends GenreSheetBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The numbers are slots in the array that mapBindings returns. Slot 0 is the root, so the chip
     * list at 6 is the seventh entry, which matches the count 7 passed below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.headerText, 2);
        sViewsWithIds.put(R.id.selectedCount, 3);
        sViewsWithIds.put(R.id.clearButton, 4);
        sViewsWithIds.put(R.id.closeButton, 5);
        sViewsWithIds.put(R.id.chipList, 6);
    }

    public final View rootLayout;
    public long mDirtyFlags = -1L;

    public GenreBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GenreBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (ImageButton) bindings[5], (RecyclerView) bindings[6]);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root lets this binding be found again from its view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written inside blocks synchronized on this binding.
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
        // The constructor declares 0 local fields to the base class, so no field change ever asks
        // for a rebind.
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
