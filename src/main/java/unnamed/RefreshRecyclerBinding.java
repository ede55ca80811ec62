/*
 * Data binding for a coordinator layout that holds a container, a swipe-to-refresh view with a
 * RecyclerView, and an included creators user layout. Its own dirty flags work together with the
 * included binding: invalidation, pending checks and binding execution are all forwarded to it.
 * Bit 2 marks a full invalidation, and bit 1 marks a change reported by the included binding.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrovan.erudirereader.R;

public class RefreshRecyclerBinding extends ListItemRecyclerviewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // View slot 1 includes creators_user_layout, whose binding goes into slot 2 of the five
        // mapped views.
        sIncludes.setIncludes(1, new String[]{"creators_user_layout"}, new int[]{2}, new int[]{R.layout.creators_user_layout});
        sViewsWithIds = new SparseIntArray();
        // These views are found only by id: the refresh view goes to slot 3 and the recycler to
        // slot 4.
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.listitem_recycler, 4);
    }

    public RefreshRecyclerBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // When its own flags are clear, the pending state still depends on the included binding.
        return this.creatorListBinding.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.creatorListBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Clears its own flags, then runs the included binding's pending bindings.
        this.creatorListBinding.executeBindingsInternal();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; the superclass was given one
        // observed field.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeIncluded(fieldId);
    }

    private RefreshRecyclerBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slots: 0 is the coordinator root, 1 the container, 2 the included binding, 3 the refresh
        // layout and 4 the recycler.
        super(dataBindingComponent, view, 1, (CoordinatorLayout) views[0], (RecyclerView) views[4], (LinearLayout) views[1], (SwipeRefreshLayout) views[3], (CreatorListBindingBase) views[2]);
        // Starts with all bits set; invalidateAll then sets the flags to 2.
        this.mDirtyFlags = -1L;
        this.coordinator.setTag(null);
        this.container.setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public final boolean onChangeIncluded(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // For example, flags of 0 become 1 here, so hasPendingBindings returns true until
                // the next executeBindings.
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
