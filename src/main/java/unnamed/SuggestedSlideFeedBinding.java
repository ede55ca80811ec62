/*
 * Binds the suggested_slide_feed layout: mapBindings finds the root and the recycler, which are
 * kept as public fields for the holder to fill. No variables are bound, so the dirty flag only
 * records whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;

/**
 * The binding of suggested_slide_feed: the suggested slides strip of a feed, a row (recycler) of slide
 * cards that SlideFeedViewHolder fills.
 */
public class SuggestedSlideFeedBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler sits at index 1 of the array that mapBindings returns; index 0 is the root.
        sViewsWithIds.put(R.id.recycler, 1);
    }

    public final View rootLayout;
    public final RecyclerView recycler;
    public long mDirtyFlags = -1L;

    public SuggestedSlideFeedBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of views mapBindings collects: the root and the one id registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SuggestedSlideFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.recycler = (RecyclerView) bindings[1];
        // Stores this binding on its root view under the binding tag, so the binding can be found
        // from the view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound to a variable.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
