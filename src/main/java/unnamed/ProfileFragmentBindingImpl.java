/*
 * Binds the profile screen's outer layout. The static tables map its views and four included
 * layouts to slots. The constructor casts those slots into fields and links each included binding
 * back to this one. The two model setters forward their model straight to the header binding and
 * then mark this binding dirty. This binding observes nothing itself: a pass clears its single
 * dirty bit and then runs the pending bindings of the header, summary, follow bell and tips
 * layouts, so the actual view updates happen in those included bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.evrovan.erudirereader.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * The binding of profile_fragment, whose views are those of ProfileFragmentBinding; the header
 * (tabIncludeLayout) is the included profile_fragment_layout, which gets the screen's view models.
 */
public class ProfileFragmentBindingImpl extends ProfileFragmentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 16 is the slot count and must be larger than the highest index used below, which is 15
        // for the tips include.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The header is included in the collapsing toolbar (slot 2) and takes slot 8.
        sIncludes.setIncludes(2, new String[]{"profile_fragment_layout"}, new int[]{8},
                new int[]{R.layout.profile_fragment_layout});
        // The user's summary sits in the app bar under the collapsing toolbar (slot 13), then the
        // own profile's setup tips (slot 15); the follow bell in the toolbar's row (slot 14).
        sIncludes.setIncludes(1, new String[]{"profile_header_layout", "suggested_user_tip"}, new int[]{13, 15},
                new int[]{R.layout.profile_header_layout, R.layout.suggested_user_tip});
        sIncludes.setIncludes(11, new String[]{"follow_bell_layout"}, new int[]{14},
                new int[]{R.layout.follow_bell_layout});
        // Views that have an id but no expression get fixed slots, and each slot must match the
        // index the constructor casts for that view; for example, R.id.viewPager in slot 7 becomes
        // the ViewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.collapsingToolbar, 2);
        sViewsWithIds.put(R.id.logoImage, 3);
        sViewsWithIds.put(R.id.backImage, 5);
        sViewsWithIds.put(R.id.shareImage, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.contentLayout, 11);
        sViewsWithIds.put(R.id.titleText, 12);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the mask with 1, and bit 1
     * is the only bit set after that.
     */
    public long mDirtyFlags = -1L;

    public ProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 16-element array using both tables,
        // and the private constructor then casts its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered here. The argument order must
        // follow ProfileFragmentBinding's constructor, and slot 8 is the header binding that later
        // receives both models.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CollapsingToolbarLayout) bindings[2], (CoordinatorLayout) bindings[0], (ImageView) bindings[3], null, (ImageView) bindings[5], (ImageView) bindings[6], (ViewPager) bindings[7], (ProfileFragmentLayoutBinding) bindings[8], (TabLayout) bindings[9], (Toolbar) bindings[10], (ConstraintLayout) bindings[11], (TextView) bindings[12]);
        // Clears the tags that mapBindings used to find these views once they have been resolved.
        this.coordinatorLayout.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.appBar.setTag(null);
        this.contentLayout.setTag(null);
        this.userSummary = (BaseUserProfileBinding) bindings[13];
        // Links the included binding back to this one, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.userSummary);
        this.actionLayout = (FollowBellLayoutBinding) bindings[14];
        setContainedBinding(this.actionLayout);
        this.profileTips = (GeneratedBindingBase) bindings[15];
        setContainedBinding(this.profileTips);
        // Tags the root so the binding can be found again from the view.
        root.setTag(BindingTags.dataBinding, this);
        // Marks everything dirty and schedules the first pass, which also binds the four included
        // layouts.
        invalidateAll();
    }

    @Override
    public void setFollowModel(UserFollowViewModel followModel) {
        this.followModel = followModel;
        // The model goes straight to the header binding, which in ProfileFragmentLayoutBindingImpl
        // sets its own dirty bit and requests its own rebind. This binding only keeps the
        // reference and sets bit 1.
        tabIncludeLayout.setFollowViewModel(followModel);
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setProfileModel(ProfileViewModel profileModel) {
        this.profileModel = profileModel;
        // Same forwarding as setFollowModel, so the header reads the profile uid, user and loading
        // LiveData from this model.
        tabIncludeLayout.setProfileViewModel(profileModel);
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        tabIncludeLayout.invalidateAll();
        userSummary.invalidateAll();
        actionLayout.invalidateAll();
        profileTips.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return tabIncludeLayout.hasPendingBindings() || userSummary.hasPendingBindings()
                || actionLayout.hasPendingBindings() || profileTips.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id because no local field was registered.
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout binds no expression to these views; the screen sets them itself.
        synchronized (this) {
            // The flags are cleared before the included bindings run, so a setter call during
            // their pass sets bit 1 again and schedules another pass.
            mDirtyFlags = 0;
        }
        // Each executeBindingsOn runs that binding's pending work now, in order: header, summary,
        // bell, tips.
        executeBindingsOn(tabIncludeLayout);
        executeBindingsOn(userSummary);
        executeBindingsOn(actionLayout);
        executeBindingsOn(profileTips);
    }
}
