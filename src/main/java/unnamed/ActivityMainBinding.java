/*
 * Binds the main screen's layout to its views and to two bindings of the included viewstub_layout
 * that fill the side panels; the layout has no expressions. The included bindings are driven
 * through this one: invalidation, the lifecycle owner, pending checks and execution all pass on to
 * both. A caller therefore only has to work with the outer binding. The outer binding itself keeps
 * a single dirty bit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.discord.panels.OverlappingPanelsLayout;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.customviews.viewpager.MyViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The binding of activity_main, the main screen: the side panels (view stubs that MainActivity fills
 * with navigation_item_layout and notification_layout) around the centre panel with the tabs' pager,
 * the bottom navigation, the offline banner and the scrim over the centre while a panel is open.
 */
public class ActivityMainBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: the root at 0, the five mapped ids at 1 to 5 and the two includes at 6 and
        // 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Both includes are children of the root (index 0) and use the same viewstub_layout. Each
        // gets its own binding slot: 6 for the start panel and 7 for the end panel.
        sIncludes.setIncludes(0, new String[] {"viewstub_layout", "viewstub_layout"}, new int[] {6, 7}, new int[] {R.layout.viewstub_layout, R.layout.viewstub_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.centerPanel, 1);
        sViewsWithIds.put(R.id.offlineIndicator, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.bottomNavigation, 4);
        sViewsWithIds.put(R.id.scrim, 5);
    }

    public final OverlappingPanelsLayout panelsLayout;
    public final FrameLayout centerPanel;
    public final TextViewRichDrawable offlineIndicator;
    public final MyViewPager viewPager;
    public final BottomNavigationView bottomNavigation;
    public final ImageView scrim;
    public final ViewstubLayoutBinding startPanelLayout;
    public final ViewstubLayoutBinding endPanelLayout;

    public long mDirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.panelsLayout = (OverlappingPanelsLayout) bindings[0];
        this.panelsLayout.setTag(null);
        this.centerPanel = (FrameLayout) bindings[1];
        this.offlineIndicator = (TextViewRichDrawable) bindings[2];
        this.viewPager = (MyViewPager) bindings[3];
        this.bottomNavigation = (BottomNavigationView) bindings[4];
        this.scrim = (ImageView) bindings[5];
        this.startPanelLayout = (ViewstubLayoutBinding) bindings[6];
        // Marking each include as contained routes its rebind requests through this binding, so
        // the nested views update in this binding's pass.
        setContainedBinding(this.startPanelLayout);
        this.endPanelLayout = (ViewstubLayoutBinding) bindings[7];
        setContainedBinding(this.endPanelLayout);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner, so any LiveData they observe follows this screen's
        // lifecycle.
        startPanelLayout.setLifecycleOwner(lifecycleOwner);
        endPanelLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The includes keep their own flags, so they must be invalidated separately or they would
        // not rebind.
        startPanelLayout.invalidateAll();
        endPanelLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, since this binding's
        // executeBindings is what runs them.
        return startPanelLayout.hasPendingBindings() || endPanelLayout.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout is bound to an expression; the screen sets them itself.
        executeBindingsOn(startPanelLayout);
        // The start panel runs before the end panel. Both are asked to run even when this
        // binding's own flag was clear, because their flags are tracked separately.
        executeBindingsOn(endPanelLayout);
    }
}
