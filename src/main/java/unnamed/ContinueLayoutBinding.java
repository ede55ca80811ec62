/*
 * Data-binding class for a layout whose root is a linear layout holding a text view and a material
 * button. The constructor looks up the three views, tags the root with this binding and marks
 * everything dirty. No variables are bound, so executeBindings only resets the dirty flags.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

public class ContinueLayoutBinding extends UndeletableNoticeBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slots in the bindings array: the text view goes to slot 1 and the button to
     * slot 2, while slot 0 holds the root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.guide, 1);
        viewsWithIds.put(R.id.continueBt, 2);
    }

    // views
    public final android.widget.LinearLayout rootLayout;

    /**
     * Starts at -1 so every bit is set, and invalidateAll in the constructor then narrows it to
     * 0x1.
     */
    public long dirtyFlags = -1L;

    public ContinueLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ContinueLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.google.android.material.button.MaterialButton) bindings[2],
                (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(BindingTags.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
