/*
 * Data binding for a layout whose root view is a single SimpleDraweeView. It has no bound
 * variables, so its dirty flags only record whether a rebind was requested.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageItemBinding extends ImageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags;

    public ImageItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings collects one view. Index 0 is the root itself, which is passed as the image
        // field, and the superclass is told there are 0 observed fields.
        super(dataBindingComponent, view, 0, (SimpleDraweeView) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds)[0]);
        // All bits stay set until invalidateAll, just below, narrows the flags to 1.
        this.mDirtyFlags = -1L;
        this.image.setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the flag that hasPendingBindings reads.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
