/*
 * Concrete binding for the swipe-to-refresh list layout, with no bound variables. It maps three
 * view ids to slots in a four-slot array found under the root, and passes the refresh layout,
 * recycler and empty view to the base class. dirtyFlags tracks pending work: construction marks it
 * dirty and asks for a rebind, and executeBindings clears it. hasPendingBindings reports whether
 * anything is still pending.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrovan.erudirereader.R;

public class SwipeRecyclerBinding extends BaseSwipeRecyclerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers in the array from mapBindings; slot 0 is the root, which is why the size passed
     * there is 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout rootLayout;
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.empty_layout, 3);
    }

    public SwipeRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SwipeRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
        );
        // Starts with every bit set, then invalidateAll below narrows it to 1 and schedules a
        // rebind.
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // Stores this binding on the root view under the binding tag so it can be looked up from
        // the view.
        root.setTag(BindingTags.dataBinding,this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are read and written only under this instance's lock, so a check and a clear
        // on different threads see a consistent value.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are bound, so every change id returns false and nothing is marked
        // dirty.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
