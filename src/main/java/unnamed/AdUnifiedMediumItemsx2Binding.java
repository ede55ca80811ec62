/*
 * Data binding for a wider medium ad layout that maps only its UnifiedNativeAdView root, whereas
 * ad_unified_medium_items also maps ten child views. The root's own tag is cleared, and the root
 * is tagged with this binding. The constructor requests a rebind through invalidateAll, and
 * executeBindings only resets the dirty flag, since nothing is bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * The binding of ad_unified_medium_itemsx2: a medium native ad for a wider slot; the ad view fills it when an ad loads.
 */
public class AdUnifiedMediumItemsx2Binding extends AdUnifiedMediumBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final UnifiedNativeAdView rootLayout;
    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public AdUnifiedMediumItemsx2Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AdUnifiedMediumItemsx2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (UnifiedNativeAdView) bindings[0];
        this.rootLayout.setTag(null);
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
