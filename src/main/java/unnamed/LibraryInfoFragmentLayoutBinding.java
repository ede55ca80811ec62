/*
 * Data binding for a layout whose views are reached by id and whose one included layout is a
 * native ad. The constructor takes eleven views and the ad binding from the mapped array,
 * registers the ad as a contained binding and marks everything dirty. invalidateAll,
 * hasPendingBindings and executeBindings each pass on to the ad binding. setViewModel only stores
 * the view model and flags a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The binding of library_info_fragment_layout (DraftListFragment: a book's header, its counts,
 * actions and a native ad). The views are found by id; the view model is held for the fragment.
 */
public class LibraryInfoFragmentLayoutBinding extends ViewDataBinding {
    /**
     * Sixteen slots: the root at 0, the eleven mapped ids at 1 to 11 and the included ad at 15;
     * indexes 12 to 14 are not read here.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include under root index 0 places ad_unified_medium_items in slot 15, so
        // bindings[15] holds its binding rather than a view.
        sIncludes.setIncludes(0, new String[]{"ad_unified_medium_items"}, new int[]{15},
                new int[]{R.layout.ad_unified_medium_items});
        sViewsWithIds.put(R.id.headerView, 1);
        sViewsWithIds.put(R.id.headerImage, 2);
        sViewsWithIds.put(R.id.coverImage, 3);
        sViewsWithIds.put(R.id.authorsView, 4);
        sViewsWithIds.put(R.id.starsLayout, 5);
        sViewsWithIds.put(R.id.publishedCountText, 6);
        sViewsWithIds.put(R.id.draftCountText, 7);
        sViewsWithIds.put(R.id.shareButton, 8);
        sViewsWithIds.put(R.id.actionButton, 9);
        sViewsWithIds.put(R.id.navigateButton, 10);
        sViewsWithIds.put(R.id.deleteButton, 11);
    }

    public final View rootLayout;
    public final View headerView;
    public final SimpleDraweeView headerImage;
    public final SimpleDraweeView coverImage;
    public final TextView authorsView;
    public final LinearLayout starsLayout;
    public final TextView publishedCountText;
    public final TextView draftCountText;
    public final View shareButton;
    public final View actionButton;
    public final View navigateButton;
    public final View deleteButton;
    public final AdUnifiedMediumItemsBinding nativeAdLayout;
    public ChapterManageViewModel mViewModel;
    public long mDirtyFlags = -1L;

    public LibraryInfoFragmentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LibraryInfoFragmentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local observable field slot, although onFieldChange returns false for every
        // change.
        super(bindingComponent, root, 1);
        this.rootLayout = (View) bindings[0];
        this.headerView = (View) bindings[1];
        this.headerImage = (SimpleDraweeView) bindings[2];
        this.coverImage = (SimpleDraweeView) bindings[3];
        this.authorsView = (TextView) bindings[4];
        this.starsLayout = (LinearLayout) bindings[5];
        this.publishedCountText = (TextView) bindings[6];
        this.draftCountText = (TextView) bindings[7];
        this.shareButton = (View) bindings[8];
        this.actionButton = (View) bindings[9];
        this.navigateButton = (View) bindings[10];
        this.deleteButton = (View) bindings[11];
        this.nativeAdLayout = (AdUnifiedMediumItemsBinding) bindings[15];
        // Registering the ad as contained lets its rebind requests go through this binding.
        setContainedBinding(this.nativeAdLayout);
        this.rootLayout.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    /**
     * Stores the view model for the fragment to read and sets bit 1; executeBindings writes
     * nothing from it.
     */
    public void setViewModel(ChapterManageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 2, while setViewModel uses bit 1; either bit makes hasPendingBindings true.
            mDirtyFlags = 2L;
        }
        // The ad binding is invalidated too, so the next pass rebinds it.
        nativeAdLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with none of its own flags set, pending work can still come from the ad binding.
        return nativeAdLayout.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The fragment sets the views itself; only the included ad is rebound.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(nativeAdLayout);
    }
}
