/*
 * Binding of the narrator layout that reuses ItemLayoutBinding's view fields. mapBindings fills
 * eight slots from the id table, and the private constructor passes them to the superclass in that
 * constructor's parameter order. The dirty flags only record that a rebind is pending, because no
 * expressions are bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The binding of narrator_layout, whose views are those of ItemLayoutBinding.
 */
public class NarratorLayoutBinding extends ItemLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The ids map to slots 1 to 7, and slot 0 is the root ConstraintLayout. These numbers must
     * agree with the indices read in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageFirst, 1);
        sViewsWithIds.put(R.id.imageSecond, 2);
        sViewsWithIds.put(R.id.textFirst, 3);
        sViewsWithIds.put(R.id.textSecond, 4);
        sViewsWithIds.put(R.id.textThird, 5);
        sViewsWithIds.put(R.id.imageThird, 6);
        sViewsWithIds.put(R.id.containerLayout, 7);
    }

    public long mDirtyFlags = -1L;

    public NarratorLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NarratorLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ItemLayoutBinding's constructor order, not slot order. The root from
        // slot 0 goes fifth, after the AppCompatTextView from slot 4, and the casts must match
        // those parameter types.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[5], (ImageView) bindings[6], (LinearLayout) bindings[7]);
        // rootLayout is the superclass field that received slot 0.
        this.rootLayout.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        // Marks the binding dirty and schedules the first executeBindings pass, which does
        // nothing.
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
        // The layout binds no expression to these views; the screen sets them itself.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
