/*
 * Maps the Paths tab's inflated layout into four slots: 0 the root, 1 the view pager, 2 the
 * included header's binding, 3 the state strip's view. The header is the only contained binding,
 * and invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all pass through to
 * it. The state strip gets its own binding from MainFragmentStateBinding.bind and is neither
 * invalidated nor run from here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.viewpager.MyViewPager;

/**
 * The binding of main_fragment_layout, the Paths tab (PathsFragment): the header with the read paths
 * (main_fragment_header) and its state strip (main_fragment_state) over the pager of their pages.
 */
public class MainFragmentLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) holds the main_fragment_header include, whose binding mapBindings puts
        // in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"main_fragment_header"}, new int[] {2}, new int[] {R.layout.main_fragment_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.stateLayout, 3);
    }

    public final View root;
    public final MyViewPager viewPager;
    public final MainFragmentHeaderBinding header;
    public final MainFragmentStateBinding stateLayout;

    public long mDirtyFlags = -1L;

    public MainFragmentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MainFragmentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.root.setTag(null);
        this.viewPager = (MyViewPager) bindings[1];
        this.header = (MainFragmentHeaderBinding) bindings[2];
        // Registers the header as a child of this binding, so the header's rebind requests are
        // routed through this one.
        setContainedBinding(this.header);
        this.stateLayout = MainFragmentStateBinding.bind((View) bindings[3]);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bit only marks pending work; executeBindings clears it and binds nothing of this
            // layout's own.
            mDirtyFlags = 0x1L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return header.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout is bound to an expression; the screen sets them itself.
        executeBindingsOn(header);
    }
}
