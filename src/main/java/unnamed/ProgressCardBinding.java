/*
 * Data binding for the progress card layout. It maps the root and six child views into the base
 * binding's fields and tracks a single dirty flag. The layout has no variables or observed fields.
 * invalidateAll only sets the flag and requests a rebind, executeBindings just clears it, and
 * onFieldChange always reports no change.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ProgressCardBinding extends BaseProgressBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is the root, which
        // is why mapBindings is given 7 slots for six ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.message, 2);
        sViewsWithIds.put(R.id.frameLayout3, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.cancel, 6);
    }


    public ProgressCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots must match sViewsWithIds: 6 is cancel, 1 the card, 3 the frame, 2 the message,
        // 5 the progress text, 4 the progress wheel, and 0 the root layout.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (ConstraintLayout) bindings[1],
                (FrameLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[5],
                (ProgressWheel) bindings[4], (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under BindingIds.dataBinding.
        root.setTag(BindingIds.dataBinding, this);
        // Sets the dirty flag so the first pass runs a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Dirty flags
    public long mDirtyFlags = 0xffffffffffffffffL;

}
