/*
 * Binds a list screen layout that has a header, title, spinner, confirm button, refresh container
 * and recycler, but no data variables. It only locates the views, clears the root's binding tag
 * and tracks whether a rebind is pending; executeBindings just clears that flag.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;

public class ListBinding extends ListBindingBase {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Maps view ids to slots 1–6; slot 0 is the root, which is found through its binding tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header, 1);
        viewsWithIds.put(com.agog.mathdisplay.R.id.title, 2);
        viewsWithIds.put(R.id.spinner, 3);
        viewsWithIds.put(R.id.confirm, 4);
        viewsWithIds.put(R.id.refreshData, 5);
        viewsWithIds.put(R.id.listitem_recycler, 6);
    }

    public long dirtyFlags = -1L;

    public ListBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots in all, indices 0–6, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    // Receives the views found by mapBindings and hands them to the superclass.
    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observables are registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0,
                (ImageButton) bindings[4], (LinearLayout) bindings[1], (RecyclerView) bindings[6],
                (SwipeRefreshLayout) bindings[5], (LinearLayout) bindings[0], (TextViewRichDrawable) bindings[3],
                (TextViewRichDrawable) bindings[2]);
        
        rootLayout.setTag(null);

        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only flag and marks a full rebind; there are no variables whose bits
            // could be combined with it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no variables to push, binding consists of clearing the pending flag, after which
        // hasPendingBindings reports false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
