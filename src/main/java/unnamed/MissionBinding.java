/*
 * Data-binding class for a mission screen layout. It maps the layout's views into a seven-slot
 * array, passes six of them to the base binding and keeps the collapsing toolbar itself. No
 * variables are bound, so the dirty flags only mark a pending rebind, and executeBindings just
 * clears them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MissionBinding extends MissionBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 2 to 6 only. Slot 0 (the root) and slot 1 (the collapsing toolbar) are not in
     * this map, yet the constructor still reads both from the array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mission, 2);
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.rewardCenter, 4);
        sViewsWithIds.put(R.id.daliyMission, 5);
        sViewsWithIds.put(R.id.listitem_recycler, 6);
    }

    public long mDirtyFlags;

    public final CollapsingToolbarLayout mboundView1;

    public MissionBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, MissionBinding.sIncludes, MissionBinding.sViewsWithIds));
    }

    private MissionBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot order matters here: the root CoordinatorLayout at slot 0 goes in as the second view
        // argument, and slots 5 and 4 both become FloatingActionButtons.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[3], (CoordinatorLayout) bindings[0], (FloatingActionButton) bindings[5], (RecyclerView) bindings[6], (View) bindings[2], (FloatingActionButton) bindings[4]);
        // The -1 is overwritten by invalidateAll below, which sets 1, so the binding starts with a
        // rebind pending.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Slot 1 is held in this class rather than the base class, and its tag is cleared like the
        // root's.
        this.mboundView1 = (CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
