/*
 * Binds main_slide_detail_fragment_layout, whose only named view is the slide pager. mapBindings
 * fills a two-slot array, root at 0 and pager at 1, which the private constructor unpacks; the
 * dirty flags only track whether the empty executeBindings pass is still due.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.slide.details.SlidePager;

/**
 * The binding of main_slide_detail_fragment_layout: the pager of slides (SlideParentFragment).
 */
public class MainSlideDetailFragmentLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 1 is the slot where mapBindings puts the pager, matching bindings[1] below.
        sViewsWithIds.put(R.id.viewPager, 1);
    }

    public final View rootLayout;
    public final SlidePager viewPager;
    /**
     * Starts with every bit set, so the binding counts as pending until its first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public MainSlideDetailFragmentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MainSlideDetailFragmentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager = (SlidePager) bindings[1];
        // Stores the binding on its root view under the data-binding tag, so the view can be
        // mapped back to it.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one flag and schedules a rebind; hasPendingBindings reports true until
            // executeBindings clears it.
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
