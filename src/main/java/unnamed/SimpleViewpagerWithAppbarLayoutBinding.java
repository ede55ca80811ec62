/*
 * Binds a layout of an app bar, a back button, a title and a MyViewPager, each found by id, with
 * no bound expressions. The constructor maps five slots, points includedBinding at this same
 * object, tags the root and marks the binding dirty. executeBindings only resets the flags. Code
 * that reaches the app bar's views through includedBinding gets this binding's own backButton and
 * title fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The binding of simple_viewpager_with_appbar_layout: an app bar with a back button and a title over a pager of pages (FindFriendsActivity).
 * The app bar's views are read through includedBinding, which is this binding.
 */
public class SimpleViewpagerWithAppbarLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids fill slots 1 to 4 in this order. The casts in the private constructor read the slots
        // in the same order, so the two lists must change together.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    public final View root;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final android.widget.ImageView backButton;
    public final android.widget.TextView title;
    public final SimpleViewpagerWithAppbarLayoutBinding includedBinding;
    public final com.evrovan.erudirereader.customviews.viewpager.MyViewPager viewPager;
    public long mDirtyFlags = -1L;

    public SimpleViewpagerWithAppbarLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SimpleViewpagerWithAppbarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.backButton = (android.widget.ImageView) bindings[2];
        this.title = (android.widget.TextView) bindings[3];
        this.viewPager = (com.evrovan.erudirereader.customviews.viewpager.MyViewPager) bindings[4];
        // includedBinding is this object, not a separate child binding, so nothing extra is
        // invalidated or executed for it.
        this.includedBinding = this;
        this.root.setTag(null);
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
            // True from construction until the first executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Resetting the flags under the lock keeps them consistent with invalidateAll calls made
        // on other threads.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
