/*
 * Binds the creator list layout: three avatar views and a more-creators icon inside a frame, with
 * no variables to observe. Only the invalidation bit is tracked, and executeBindings just clears
 * it without writing any view.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CreatorListBinding extends CreatorListBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        // Slots 1 to 4 hold the id-only views and slot 0 is the root frame, which makes the five
        // slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.creator1, 1);
        sViewsWithIds.put(R.id.creator2, 2);
        sViewsWithIds.put(R.id.creator3, 3);
        sViewsWithIds.put(R.id.moreCreators, 4);
    }

    public CreatorListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CreatorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields, which matches onFieldChange returning
        // false for every change.
        super(bindingComponent, root, 0, (SimpleDraweeView) bindings[1], (SimpleDraweeView) bindings[2], (SimpleDraweeView) bindings[3], (FrameLayout) bindings[0], (ImageView) bindings[4]);
        this.creatorsFrame.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. Setting it makes hasPendingBindings true until
            // executeBindings clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
