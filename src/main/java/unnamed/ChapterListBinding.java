/*
 * Binds a chapter list layout without any data variables. The static id table gives each of the
 * four child views a slot from 1 to 4, and mapBindings fills a five-slot array with the root at
 * slot 0. The private constructor passes the typed views on to SuggestedUserFeedBinding. The dirty
 * flag only records whether a binding pass has run since the last invalidateAll.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;

public class ChapterListBinding extends SuggestedUserFeedBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here decide which bindings[] index the private constructor casts for each view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.info, 2);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.recycler, 3);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.more, 4);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 1.
     */
    public long dirtyFlags = -1L;

    public ChapterListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // Views are taken from the mapped bindings array by their index in sViewsWithIds
    private ChapterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[4], (RecyclerView) bindings[3], (TextView) bindings[1]);
        // Slot 0 of the mapped array is always the root view, so this cast needs the layout's root
        // to be a ConstraintLayout.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Stores this binding on the root view under the BindingTags.dataBinding key, so the
        // binding can be looked up from the view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables to bind, a pass only clears the flag, and hasPendingBindings then
            // reports false.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
