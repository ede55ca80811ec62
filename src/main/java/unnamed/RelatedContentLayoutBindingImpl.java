/*
 * Binds related_content_layout. The static tables tell mapBindings where each view goes in an
 * 11-slot array. The constructor passes slots 1 to 10 to the RelatedContentLayoutBinding base and
 * keeps slot 0 as the root FrameLayout. Slot 6 holds the included suggested_slide_feed, which
 * arrives as a binding rather than a view. invalidateAll, hasPendingBindings and executeBindings
 * each also reach contentBinding, so the child binding is refreshed together with this one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * The binding of related_content_layout, whose views are those of RelatedContentLayoutBinding.
 */
public class RelatedContentLayoutBindingImpl extends RelatedContentLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 11 slots: the root, the nine views with ids and the one include.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Index 0 is the root view that holds the include; slot 6 receives the binding built from
        // the suggested_slide_feed layout.
        sIncludes.setIncludes(0, new String[] {"suggested_slide_feed"}, new int[] {6}, new int[] {R.layout.suggested_slide_feed});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.barrier, 2);
        sViewsWithIds.put(R.id.logoImage, 3);
        sViewsWithIds.put(R.id.headerImage, 4);
        sViewsWithIds.put(R.id.contentPager, 5);
        // Slot 6 belongs to the include, so the ids jump from 5 to 7; each number must match the
        // cast at the same index in the constructor.
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.subtitle, 9);
        sViewsWithIds.put(R.id.footerFinishReviewTextView, 10);
    }

    public final FrameLayout rootView;
    public long mDirtyFlags = -1L;

    public RelatedContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RelatedContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (Barrier) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ViewPager) bindings[5], (SuggestedSlideFeedBinding) bindings[6], (TextViewRichDrawable) bindings[7], (TabLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The child binding is marked dirty too, so a full invalidation also rebinds the included
        // layout.
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when either this layout's flag is set or the child binding has work of its own.
        return false || this.contentBinding.hasPendingBindings();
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
        // Runs the child's pending bindings after this layout's, so each pass also covers the
        // included layout.
        executeBindingsOn(this.contentBinding);
    }
}
