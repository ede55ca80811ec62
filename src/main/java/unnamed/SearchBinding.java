/*
 * Data binding for a search screen layout: ten views are collected by id, with slot 0 as the root,
 * and handed to the base binding. It binds no data, so mDirtyFlags only records a requested
 * rebind: invalidateAll sets it to 2 and executeBindings clears it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public class SearchBinding extends BaseSearchBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Nine ids fill slots 1 to 9; mapBindings is sized 10 to leave slot 0 for the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.card, 1);
    sViewsWithIds.put(R.id.searchViewLayout, 2);
    sViewsWithIds.put(R.id.navigation_icon, 3);
    sViewsWithIds.put(R.id.my_search_bar, 4);
    sViewsWithIds.put(R.id.historyLayout, 5);
    sViewsWithIds.put(R.id.historyList, 6);
    sViewsWithIds.put(R.id.searchEmpty, 7);
    sViewsWithIds.put(R.id.algolia, 8);
    sViewsWithIds.put(R.id.recyclerView, 9);
  }

  // Control flags for binding's dirty state
  public long mDirtyFlags = -1L;

  public SearchBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 10,
        sIncludes, sViewsWithIds));
  }

  private SearchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The base receives the views in its own parameter order rather than slot order, so each cast
    // must stay paired with its slot; slot 0 goes in as a LinearLayout.
    super(bindingComponent, view, 0
        , (SimpleDraweeView) bindings[8], (MaterialCardView) bindings[1], (LinearLayout) bindings[5],
        (RecyclerView) bindings[6], (SearchView) bindings[4], (ImageView) bindings[3],
        (RecyclerView) bindings[9], (LinearLayout) bindings[0], (LinearLayout) bindings[7],
        (LinearLayout) bindings[2]
    );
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
      // Any nonzero value counts, including the initial -1, so bindings are pending from
      // construction until executeBindings runs.
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
