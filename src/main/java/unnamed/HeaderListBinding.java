/*
 * Data binding for a layout with a header, title, confirm button and list: mapBindings collects
 * the views into five slots, and the constructor hands them to the base binding and keeps slot 0
 * as the root. Nothing is bound from data, so the dirty flag only tracks whether a rebind was
 * requested: invalidateAll sets it and executeBindings clears it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;

public class HeaderListBinding extends BaseHeaderListBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root view.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(com.agog.mathdisplay.R.id.title, 2);
    sViewsWithIds.put(R.id.confirm, 3);
    sViewsWithIds.put(R.id.list, 4);
  }
  public final LinearLayout rootLayout;

  // Control flags for binding's dirty state
  public long mDirtyFlags = -1L;

  public HeaderListBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5,
        sIncludes, sViewsWithIds));
  }

  private HeaderListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The 0 is the count of observed local fields, which is why onFieldChange always returns
    // false.
    super(bindingComponent, view, 0
        , (ImageButton) bindings[3], (LinearLayout) bindings[1], (RecyclerView) bindings[4],
        (TextViewRichDrawable) bindings[2]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    view.setTag(BindingIds.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
