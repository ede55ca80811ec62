/*
 * Data binding for a layout made of a ConstraintLayout root at slot 0 and an image view at slot 1.
 * It has no variables or observed fields, so executeBindings only clears the dirty flags.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.agog.mathdisplay.R;

public class ImageOnlyBinding extends BaseImageOnlyBinding {

    /**
     * This layout has no included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout root;
    public long mDirtyFlags;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
    }

    public ImageOnlyBinding(DataBindingComponent component, View inputView) {
        this(component, inputView, ViewDataBinding.mapBindings(component, inputView, 2, sIncludes, sViewsWithIds));
    }

    private ImageOnlyBinding(DataBindingComponent component, View inputView, Object[] bindings) {
        super(component, inputView, 0, (ImageView) bindings[1]);
        // All bits start set; invalidateAll then narrows them to 0x2.
        mDirtyFlags = -1L;
        root = (ConstraintLayout) bindings[0];
        root.setTag(null);
        inputView.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is nothing to push to the views, and clearing the flags makes hasPendingBindings
        // return false.
        synchronized (this) {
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
            mDirtyFlags = 0x2L;

        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is reported as irrelevant.
        return false;
    }
}
