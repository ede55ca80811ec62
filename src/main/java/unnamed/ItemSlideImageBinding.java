/*
 * Data binding for a slide image item layout. A static table maps six view ids to binding slots
 * 1-6, and mapBindings fills a seven-entry array whose slot 0 is the root LinearLayout. The
 * private constructor then passes the typed views to the PhotoBannerBinding base. The layout binds
 * no variables, so the dirty flags only record whether a rebind is pending: invalidateAll sets a
 * bit and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ItemSlideImageBinding extends PhotoBannerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    public long mDirtyFlags;

    static {
        // Each number here is the index read in the private constructor. For example, slot 4 is
        // cast to PhotoView and slot 1 to ConstraintLayout, so changing a number here requires
        // changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.title, 2);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.info, 3);
        sViewsWithIds.put(R.id.addThumbnail, 4);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.icon, 5);
        sViewsWithIds.put(R.id.delete, 6);
    }

    public ItemSlideImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at index 0 plus the six ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemSlideImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PhotoView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]);
        // All bits set so that the first check reports pending work before invalidateAll() resets the flags.
        mDirtyFlags = -1;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Stores this binding on the root view under BindingIds.dataBinding, so it can be looked
        // up from the view later.
        root.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing bindings only marks the work as done.
            mDirtyFlags = 0;
        }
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
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

}
