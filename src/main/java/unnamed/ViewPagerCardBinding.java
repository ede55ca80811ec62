/*
 * Binds a card layout whose only content is an included viewpager_with_dot_layout. This binding
 * keeps its own dirtyFlags and forwards execute, pending and invalidate calls to the included
 * binding, so the card counts as pending whenever either side has work. A change reported by the
 * included binding only sets a dirty bit here.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.google.android.material.card.MaterialCardView;

public class ViewPagerCardBinding extends BaseViewPagerCardBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1L;

    static {
        // The card view at slot 1 includes viewpager_with_dot_layout, whose binding goes to slot 2
        // of the 3-slot array; slot 0 is the root container.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"viewpager_with_dot_layout"}, new int[]{2}, new int[]{R.layout.viewpager_with_dot_layout});
        VIEW_IDS = null;
    }

    public ViewPagerCardBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, INCLUDES, VIEW_IDS));
    }

    private ViewPagerCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included viewpager binding,
        // which onFieldChange routes to onChangeIncludedLayout.
        super(dataBindingComponent, view, 1, (ViewPagerWithDotsBinding) bindings[2], (MaterialCardView) bindings[1], (ConstraintLayout) bindings[0]);
        card.setTag(null);
        container.setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public final boolean onChangeIncludedLayout(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 marks an included-layout change, while invalidateAll() sets bit 4 for a full rebind.
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Own flags are cleared first, then the included layout runs its pending bindings.
        viewpager.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return viewpager.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // The include is invalidated too, so it rebinds along with the card.
        viewpager.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeIncludedLayout(fieldId);
    }
}
