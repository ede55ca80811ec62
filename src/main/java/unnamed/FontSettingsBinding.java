/*
 * Hand-written data binding for the font settings layout: nine child view ids map to slots in a
 * ten-entry array, and those slots are cast into the superclass's view fields. A single dirty flag
 * tracks state. The layout binds no variables, so invalidateAll only schedules a rebind and
 * executeBindings just clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FontSettingsBinding extends TopicFontSizeLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These are slot numbers for mapBindings. Slot 0 holds the root ConstraintLayout, so nine ids
     * need the array size of 10 passed below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.smallStep, 1);
        sViewsWithIds.put(R.id.bigStep, 2);
        sViewsWithIds.put(R.id.font, 3);
        sViewsWithIds.put(R.id.selectFontTitle, 4);
        sViewsWithIds.put(R.id.fontWrapper, 5);
        sViewsWithIds.put(R.id.fontItems, 6);
        sViewsWithIds.put(R.id.alegreya, 7);
        sViewsWithIds.put(R.id.roboto, 8);
        sViewsWithIds.put(R.id.werriweather, 9);
    }

    public FontSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FontSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] localBindings) {
        // The argument order must match the superclass constructor. For example, slot 7 (alegreya)
        // is the first TextView and slot 1 (smallStep) is the second FloatingActionButton, so
        // renumbering an id above changes which field gets which view.
        super(bindingComponent, root, 0, (TextView) localBindings[7], (FloatingActionButton) localBindings[2],
                (ImageView) localBindings[3], (LinearLayout) localBindings[6], (FrameLayout) localBindings[5],
                (TextView) localBindings[8], (ConstraintLayout) localBindings[0], (TextView) localBindings[4],
                (FloatingActionButton) localBindings[1], (TextView) localBindings[9]);
        rootLayout.setTag(null);
        // Registers this binding on the root view, so data binding lookups made from that view
        // return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts with a pending rebind. This also replaces the all-ones initial value of
        // dirtyFlags with 0x1.
        invalidateAll();
    }

    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no field change needs a rebind; this binding observes no
        // fields.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to push into views, so executing only marks the binding clean,
            // after which hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }
}
