/*
 * A data-binding class for a layout made of a root ConstraintLayout and seven RoundedImageViews.
 * It declares no variables, so binding only tracks and clears a dirty flag. The public constructor
 * maps the inflated view into an 8-slot array. The private constructor then hands those slots to
 * the superclass and invalidates everything to schedule the first bind.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SlideProfileBinding extends SocialEmbedItemPreviewBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is read as the
     * root layout, which is why eight slots serve seven ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.profile, 1);
        sViewsWithIds.put(R.id.profile_name, 2);
        sViewsWithIds.put(R.id.bio, 3);
        sViewsWithIds.put(R.id.source, 4);
        sViewsWithIds.put(R.id.media, 5);
        sViewsWithIds.put(R.id.details_1, 6);
        sViewsWithIds.put(R.id.details_2, 7);
    }

    public SlideProfileBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private SlideProfileBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots reach the superclass in the order bio, details_1, details_2, media, profile,
        // profile_name, source, which is not their slot order.
        super(bindingComponent, view, 0, (RoundedImageView) bindings[3], (RoundedImageView) bindings[6], (RoundedImageView) bindings[7], (RoundedImageView) bindings[5], (RoundedImageView) bindings[1], (RoundedImageView) bindings[2], (RoundedImageView) bindings[4]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the view with this binding so the binding can be looked up again from its view.
        view.setTag(BindingTags.dataBinding, this);
        // Replaces the -1 set above with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables or expressions to evaluate, a rebind only clears the dirty flags.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            // Any nonzero value, including the -1 set during construction, counts as pending.
            if (this.mDirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
        }
        return pending;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }
}
