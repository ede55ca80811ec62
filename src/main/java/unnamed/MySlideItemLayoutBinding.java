/*
 * Binding of a slide row that has no variables. The static table maps four view ids to slots in
 * the array that mapBindings fills, and the constructor casts each slot into its field. The
 * dirty-flag methods only track whether a rebind is pending, because executeBindings has nothing
 * to set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.evrovan.erudirereader.R;

/**
 * The binding of my_slide_item_layout: a row of the user's own slides (SlideItemViewHolder).
 */
public class MySlideItemLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These slot numbers must match the indices cast in the private constructor. Slot 0 is the
     * root, which has no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.slideImage, 1);
        sViewsWithIds.put(R.id.slideTitle, 2);
        sViewsWithIds.put(R.id.slideStatus, 3);
        sViewsWithIds.put(R.id.slideProgress, 4);
    }

    public final View rootLayout;
    public final ImageView slideImage;
    public final TextView slideTitle;
    public final TextView slideStatus;
    public final ProgressBar slideProgress;
    /**
     * Starts at -1 so that every bit counts as dirty until the constructor's invalidateAll sets it
     * to the single bit 1.
     */
    public long mDirtyFlags = -1L;

    public MySlideItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MySlideItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        // Clears the layout tag on the root before the binding stores itself under its own tag
        // key.
        this.rootLayout.setTag(null);
        this.slideImage = (ImageView) bindings[1];
        this.slideTitle = (TextView) bindings[2];
        this.slideStatus = (TextView) bindings[3];
        this.slideProgress = (ProgressBar) bindings[4];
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
