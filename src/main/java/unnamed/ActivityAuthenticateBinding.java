/*
 * Binds a layout with a root coordinator layout, a vertical pager, an interaction-blocking frame
 * and a progress wheel to the typed fields of ViewPagerBinding. The public constructor has the
 * data binding library walk the view tree once and drop each view into the array slot given by
 * sViewsWithIds. The private constructor then casts those slots and hands them to the parent. No
 * variables are bound, so the dirty flag only records whether a rebind is pending: invalidateAll
 * sets it and executeBindings clears it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;
import com.pnikosis.materialishprogress.ProgressWheel;

@SuppressWarnings("unchecked")
public class ActivityAuthenticateBinding extends ViewPagerBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.interaction_block, 2);
        sViewsWithIds.put(R.id.progress, 3);
    }

    public ActivityAuthenticateBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0 for the root plus the three ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }

    private ActivityAuthenticateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CoordinatorLayout) bindings[0]/*root*/
                , (FrameLayout) bindings[2]/*interactionBlock*/
                , (ProgressWheel) bindings[3]/*progress*/
                , (MyVerticalViewPager) bindings[1]/*viewPager*/
        );
        this.coordinatorLayout.setTag(null);
        // Tagging the root lets the library find this binding again from the view.
        root.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
