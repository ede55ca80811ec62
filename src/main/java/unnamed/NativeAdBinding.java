/*
 * Binds a native ad card layout: the UnifiedNativeAdView root plus eleven child views are looked
 * up once, and the children are passed as typed fields to ItemCardBinding. mapBindings places each
 * view in the array slot set by sViewsWithIds, and the private constructor casts each slot to its
 * view type. The root stays in this class as adView. Nothing is bound, so mDirtyFlags only marks
 * whether a rebind is pending.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

@SuppressWarnings("unchecked")
public class NativeAdBinding extends ItemCardBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers come from this table, not from the constructor's argument order, so the
        // casts below index the array out of sequence.
        sViewsWithIds.put(R.id.ad_app_icon, 1);
        sViewsWithIds.put(R.id.ad_headline, 2);
        sViewsWithIds.put(R.id.ad_advertiser, 3);
        sViewsWithIds.put(R.id.ad_body, 4);
        sViewsWithIds.put(R.id.barrier14, 5);
        sViewsWithIds.put(R.id.ad_media, 6);
        sViewsWithIds.put(R.id.flexy, 7);
        sViewsWithIds.put(R.id.ad_price, 8);
        sViewsWithIds.put(R.id.ad_store, 9);
        sViewsWithIds.put(R.id.ad_stars, 10);
        sViewsWithIds.put(R.id.ad_call_to_action, 11);
    }
    public final UnifiedNativeAdView adView;

    public NativeAdBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root at 0 and the eleven ids above at 1 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, sViewsWithIds));
    }

    private NativeAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]/*adAdvertiser*/
                , (ImageView) bindings[1]/*adAppIcon*/
                , (TextView) bindings[4]/*adBody*/
                , (TextViewRichDrawable) bindings[11]/*adCallToAction*/
                , (TextView) bindings[2]/*adHeadline*/
                , (MediaView) bindings[6]/*adMedia*/
                , (TextView) bindings[8]/*adPrice*/
                , (RatingBar) bindings[10]/*adStars*/
                , (TextView) bindings[9]/*adStore*/
                , (Barrier) bindings[5]/*barrier14*/
                , (LinearLayout) bindings[7]/*flexy*/
        );
        // Slot 0 holds the root, which the parent constructor takes no argument for.
        this.adView = (UnifiedNativeAdView) bindings[0];
        this.adView.setTag(null);
        root.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }
    /**
     * Starts at -1 but is set to 1 by invalidateAll in the constructor; any nonzero value means a
     * rebind is pending until executeBindings zeroes it.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
