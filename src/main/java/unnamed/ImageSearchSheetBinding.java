/*
 * Data-binding class for the image search sheet layout that only finds views and declares no bound
 * variables. The static id table gives each view id a slot in the array that mapBindings fills
 * from the inflated root. The private constructor passes those slots, cast to their view types, to
 * MediaChooserLayoutBinding. With nothing to observe, the dirty flag only records whether a rebind
 * was requested, and executeBindings just clears it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ImageSearchSheetBinding extends MediaChooserLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the view's slot in the bindings array; slot 0 is kept for the root view,
        // so the ids fill slots 1 to 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.touch_outside, 1);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.sheet, 2);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.multi_selection_layout, 3);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.selection_recycler, 4);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.insert_selection, 5);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.pager_layout, 6);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.tab, 7);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.viewPager, 8);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.tools_layout, 9);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.editLayout, 10);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.crop, 11);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.done, 12);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.findImageLayout, 13);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.open_camera, 14);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.start_search, 15);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.open_gallery, 16);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.search_layout, 17);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.search_result, 18);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.no_hits, 19);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.search_edit_layout, 20);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.cropSearchResult, 21);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.doneSearchResult, 22);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.cancel_search, 23);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.search, 24);
    }

    public ImageSearchSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array size: the root plus the 24 mapped ids. It has to grow along with the
        // table above, or mapBindings has no slot for a new view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ImageSearchSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, bindings[23], the cancel_search view, comes first as an ImageView, and
        // bindings[0], the root, comes second as the CoordinatorLayout. Each cast must match the
        // view type in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[23]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.SearchView) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a requested rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so running the bindings only resets the flag,
        // which makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
