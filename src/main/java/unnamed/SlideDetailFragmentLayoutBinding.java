/*
 * Binds the slide detail layout. It maps the root, a top overlay that holds an included
 * user_layout binding, and fourteen views for the pager, progress, ad and caption areas, each
 * found by id. Construction maps seventeen slots, registers the included binding, tags the root
 * and marks the binding dirty. invalidateAll, hasPendingBindings and executeBindings each pass on
 * to userProfile, so its pending state follows this binding's. The view model is only stored;
 * executeBindings never reads it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.story_views.StoriesProgressView;
import com.evrovan.erudirereader.slide.details.SlideNonSwipeableViewPager;

/**
 * The binding of slide_detail_fragment_layout: one slide (SlideDetailFragment), its pages, story
 * progress, author row and the caption, link, share and download overlays.
 */
public class SlideDetailFragmentLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The table is sized 19, more than the 17 slots mapped; only slot 1 has an include entry.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The top overlay (slot 1) holds the author row from user_layout, in slot 2.
        sIncludes.setIncludes(1, new String[] {"user_layout"}, new int[] {2}, new int[] {R.layout.user_layout});
        // Ids fill slots 3 to 16 in this order. The private constructor casts each slot to its
        // view type, so the two lists must change together.
        sViewsWithIds.put(R.id.rootBackground, 3);
        sViewsWithIds.put(R.id.pager, 4);
        sViewsWithIds.put(R.id.progressView, 5);
        sViewsWithIds.put(R.id.backButton, 6);
        sViewsWithIds.put(R.id.adIcon, 7);
        sViewsWithIds.put(R.id.headlineView, 8);
        sViewsWithIds.put(R.id.subtitleView, 9);
        sViewsWithIds.put(R.id.adLabel, 10);
        sViewsWithIds.put(R.id.adBadge, 11);
        sViewsWithIds.put(R.id.bottomOverlay, 12);
        sViewsWithIds.put(R.id.captionView, 13);
        sViewsWithIds.put(R.id.linkButton, 14);
        sViewsWithIds.put(R.id.shareButton, 15);
        sViewsWithIds.put(R.id.downloadButton, 16);
    }

    public final View rootLayout;
    public final ConstraintLayout topOverlay;
    public final UserLayoutBinding userProfile;
    public final FrameLayout rootBackground;
    public final SlideNonSwipeableViewPager pager;
    public final StoriesProgressView progressView;
    public final ImageView backButton;
    public final ImageView adIcon;
    public final TextView headlineView;
    public final TextView subtitleView;
    public final TextView adLabel;
    public final ImageView adBadge;
    public final FrameLayout bottomOverlay;
    public final TextView captionView;
    public final TextView linkButton;
    public final ImageView shareButton;
    public final ImageView downloadButton;
    public SlideDetailViewModel mViewModel;
    public long mDirtyFlags = -1L;

    public SlideDetailFragmentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: the root, the top overlay, the included binding and the fourteen views
        // mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SlideDetailFragmentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        // Only the root and the top overlay have their plain tags cleared.
        this.rootLayout.setTag(null);
        this.topOverlay = (ConstraintLayout) bindings[1];
        this.topOverlay.setTag(null);
        this.userProfile = (UserLayoutBinding) bindings[2];
        // setContainedBinding makes this binding the container of userProfile.
        setContainedBinding(this.userProfile);
        this.rootBackground = (FrameLayout) bindings[3];
        this.pager = (SlideNonSwipeableViewPager) bindings[4];
        this.progressView = (StoriesProgressView) bindings[5];
        this.backButton = (ImageView) bindings[6];
        this.adIcon = (ImageView) bindings[7];
        this.headlineView = (TextView) bindings[8];
        this.subtitleView = (TextView) bindings[9];
        this.adLabel = (TextView) bindings[10];
        this.adBadge = (ImageView) bindings[11];
        this.bottomOverlay = (FrameLayout) bindings[12];
        this.captionView = (TextView) bindings[13];
        this.linkButton = (TextView) bindings[14];
        this.shareButton = (ImageView) bindings[15];
        this.downloadButton = (ImageView) bindings[16];
        root.setTag(BindingTags.dataBinding, this);
        // invalidateAll is called last because it uses userProfile, which must be assigned first.
        invalidateAll();
    }

    public void setViewModel(SlideDetailViewModel viewModel) {
        // Stores the view model without marking anything dirty, since no expression in this layout
        // uses it.
        this.mViewModel = viewModel;
    }

    public SlideDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The included binding is invalidated too, so both bindings rebind together.
        userProfile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flags are clear.
        return userProfile.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The view model is held for the screen; nothing in this layout is bound to it.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings after this binding's flags are cleared.
        executeBindingsOn(userProfile);
    }
}
