/*
 * Binds activity_image_view by collecting five views by id and handing them to PhotoViewerBinding,
 * which holds them. The layout has no expressions, so this binding's own work is a one-bit dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * The binding of activity_image_view, whose views are those of PhotoViewerBinding.
 */
public class ActivityImageViewBinding extends PhotoViewerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its index in the six-slot bindings array; index 0 is taken by the root,
        // so the ids start at 1.
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.photoView, 2);
        sViewsWithIds.put(R.id.progressWheel, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.downloadButton, 5);
    }

    public final FrameLayout rootView;
    public long mDirtyFlags = -1L;

    public ActivityImageViewBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 is the array size: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityImageViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout, for example slot 2 the PhotoView and
        // slot 3 the ProgressWheel. They are passed in the order the superclass constructor takes
        // them.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (PhotoView) bindings[2], (ProgressWheel) bindings[3], (FrameLayout) bindings[4], (ImageButton) bindings[5]);
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        // Tagging the root lets a lookup of this view find this binding.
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
            // The flag stays nonzero from the constructor's invalidateAll until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout binds no expression to these views; the screen sets them itself.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
