/*
 * Data binding for the wallet screen's outer layout. It passes the app bar, the container, the
 * content view and the included toolbar binding to its WalletFragmentBinding superclass, and keeps
 * the root frame. The included toolbar binding is driven together with this one: invalidating
 * invalidates it, pending work in either one counts, and executeBindings runs it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The binding of wallet_fragment, whose views are those of WalletFragmentBinding.
 */
public class WalletFragmentBindingImpl extends WalletFragmentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root layout, at slot 0, includes layout_tool_bar, whose binding lands in slot 4.
        // That makes five slots in all, with the root and the three ids below.
        sIncludes.setIncludes(0, new String[] {"layout_tool_bar"}, new int[] {4}, new int[] {R.layout.layout_tool_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.content, 3);
    }

    public final FrameLayout rootView;
    public long mDirtyFlags = -1L;

    public WalletFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WalletFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 holds the included binding, cast to the type the superclass constructor takes.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (FrameLayout) bindings[2], (LinearLayout) bindings[3], (BookEditBindingImpl) bindings[4]);
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no flags of its own set, pending work depends only on the included toolbar.
        return false || this.includedBinding.hasPendingBindings();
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
        // Runs the toolbar's pending bindings now, as part of this pass.
        executeBindingsOn(this.includedBinding);
    }
}
