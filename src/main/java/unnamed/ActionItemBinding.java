/*
 * Binds the action item layout's views for the androidx data binding library. The static table
 * maps five view ids to slots 1–5 of the bindings array, and slot 0 holds the FrameLayout root.
 * The private constructor passes the views to the base class in its own parameter order, not slot
 * order. No variables are bound, so the single dirty bit only records that the first binding pass
 * has not yet run, and executeBindings just clears it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

import me.grantland.widget.AutofitTextView;

public class ActionItemBinding extends ActionItemBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.title, 2);
        sViewsWithIds.put(R.id.detail, 3);
        sViewsWithIds.put(R.id.actionFrame, 4);
        sViewsWithIds.put(R.id.action, 5);
    }

    public ActionItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count 6 is the root slot plus the five mapped ids. It must match the largest slot
        // index in sViewsWithIds plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (AutofitTextView) bindings[3]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // After mapBindings has read the root's layout tag, the tag is cleared. The binding itself
        // is then stored under the separate dataBinding tag key.
        this.me.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, so a full invalidation sets just that
                // bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so an outside change never marks this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
