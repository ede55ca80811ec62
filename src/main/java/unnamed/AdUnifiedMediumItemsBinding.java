/*
 * Data binding for a native ad layout whose ten child views mapBindings collects into an
 * eleven-slot array: slots 1 to 10 follow sViewsWithIds, and slot 0 holds the UnifiedNativeAdView
 * root. The child views go up to the AdUnifiedMediumItemsBindingBase constructor, and this class
 * keeps only the root. As with the other ad bindings, the constructor tags the root and requests a
 * rebind, and executeBindings just clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * The binding of ad_unified_medium_items: a medium native ad laid out like a book card; the ad fills its views when it loads.
 */
public class AdUnifiedMediumItemsBinding extends AdUnifiedMediumItemsBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id's number is its slot in the bindings array. The casts in the constructor read
        // the same slots, so the two must change together.
        sViewsWithIds.put(R.id.authorTv, 1);
        sViewsWithIds.put(R.id.coverIv, 2);
        sViewsWithIds.put(R.id.downCountTv, 3);
        sViewsWithIds.put(R.id.genreTv, 4);
        sViewsWithIds.put(R.id.langTv, 5);
        sViewsWithIds.put(R.id.publisherTv, 6);
        sViewsWithIds.put(R.id.reviewRb, 7);
        sViewsWithIds.put(R.id.reviewTv, 8);
        sViewsWithIds.put(R.id.reviewsGroup, 9);
        sViewsWithIds.put(R.id.tagsLabel, 10);
    }

    public final UnifiedNativeAdView rootLayout;
    public long mDirtyFlags = -1L;

    public AdUnifiedMediumItemsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AdUnifiedMediumItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in order to the base constructor, each cast to that view's type; if
        // the layout's view type differs from the cast, a ClassCastException is thrown.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextViewRichDrawable) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (RatingBar) bindings[7], (TextView) bindings[8], (Barrier) bindings[9], (LinearLayout) bindings[10]);
        this.rootLayout = (UnifiedNativeAdView) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        // Called last, so the rebind is requested only after the fields and the root tag are set.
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
