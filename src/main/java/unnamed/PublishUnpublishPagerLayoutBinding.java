/*
 * Data binding for a layout holding a coordinator root, a vertical pager and a floating action
 * button; it declares no variables and observes nothing, so it only maps views and keeps the
 * dirty-flag protocol.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PublishUnpublishPagerLayoutBinding extends PublishUnpublishPagerLayoutBindingBase {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Pager and button have no binding expressions and are located by id into slots 1 and 2; slot
    // 0 is the root coordinator.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pager, 1);
    sViewsWithIds.put(com.agog.mathdisplay.R.id.add, 2);
  }

  public long mDirtyFlags = -1L;

  public PublishUnpublishPagerLayoutBinding(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PublishUnpublishPagerLayoutBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, matching onFieldChange, which never requests a rebind.
    super(bindingComponent, root, 0,
        (FloatingActionButton) bindings[2],
        (CoordinatorLayout) bindings[0],
        (MyVerticalViewPager) bindings[1]);
    this.coordinatorLayout.setTag(null);
    root.setTag(BindingIds.dataBinding, this);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value marks the binding pending.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // With no expressions to evaluate, a bind pass only clears the flags so hasPendingBindings
    // turns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
