/*
 * Binds a layout of a root view and one MyViewPager, which is found by its id and has no bound
 * expressions. Construction maps two view slots, tags the root with this binding and marks it
 * dirty. executeBindings only clears the dirty flags, so hasPendingBindings reports true from
 * invalidateAll until the next executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.viewpager.MyViewPager;

/**
 * The binding of simple_viewpager_fragment: one pager of the pages that ViewPagerFragment is given.
 */
public class SimpleViewpagerFragmentBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the pager's id to slot 1, so mapBindings stores the MyViewPager at bindings[1], and
        // the cast below reads it there; slot 0 is the root.
        sViewsWithIds.put(R.id.viewPager, 1);
    }

    public final View root;
    public final MyViewPager viewPager;

    public long mDirtyFlags = -1L;

    public SimpleViewpagerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SimpleViewpagerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        // Clearing the root's plain tag leaves only the binding tag that is set below.
        this.root.setTag(null);
        this.viewPager = (MyViewPager) bindings[1];
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset together under the lock, so an invalidateAll from
            // another thread is not lost halfway.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout is bound to an expression; the screen sets them itself.
    }
}
