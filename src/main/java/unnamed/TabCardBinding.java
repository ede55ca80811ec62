/*
 * Data binding for a layout with a card and a tab strip, which maps the root LinearLayout, a card
 * view and a TabLayout into binding slots. No variables are bound, so the dirty flag only records
 * whether the first pass is still pending, and executeBindings just clears it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public class TabCardBinding extends CardTabsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 and 2; slot 0 is the root, found by its tag.
        sViewsWithIds.put(R.id.chip_tab, 1);
        sViewsWithIds.put(R.id.tab, 2);
    }
    // pending binding flags
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout mRootLayout;

    public TabCardBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the slot count, covering indices 0 to 2 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no fields are observed, matching onFieldChange ignoring
        // every change.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[1]
                , (TabLayout) bindings[2]
                );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        root.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int propertyId) {
        // With nothing observed, no change ever requires a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 keeps hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no values to write; clearing the flags under the lock is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
