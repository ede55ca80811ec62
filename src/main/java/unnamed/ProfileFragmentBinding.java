/*
 * Data-binding base for the profile screen. It holds the app bar, collapsing toolbar, tabs, view
 * pager and two included layout bindings, plus the follow and profile view models that a concrete
 * subclass binds through the abstract setters. The constructor stores each view once and points
 * the fragment-facing alias fields at the same instances. setFollowViewModel and setViewModel only
 * forward to those setters, so either name reaches the same implementation.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ProfileFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final IncludedLayoutBinding includedLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final ProfileFragmentLayoutBinding tabIncludeLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    // The same views under the names that ProfileFragment uses: its header, the toolbar's
    // buttons and title, the snackbar's parent.
    @NonNull
    public final ProfileFragmentLayoutBinding header;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView editButton;
    @NonNull
    public final ImageView menuButton;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final CoordinatorLayout snackbarContainer;
    /** The user's summary under the header (profile_header_layout); the fragment hands it the user. */
    public BaseUserProfileBinding userSummary;
    /** The follow bell in the toolbar (follow_bell_layout); its icon takes the toolbar's tint. */
    public FollowBellLayoutBinding actionLayout;
    /** The own profile's setup tips under the summary (suggested_user_tip); hidden on others' profiles. */
    public GeneratedBindingBase profileTips;
    /**
     * Bindable fields that the concrete subclass updates in its setters; both setters accept null.
     */
    @Bindable
    public UserFollowViewModel followModel;
    @Bindable
    public ProfileViewModel profileModel;

    /**
     * The views arrive from the concrete subclass's constructor. userSummary, actionLayout and
     * profileTips are not set here and stay null until something assigns them.
     */
    public ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, ImageView logoImage, IncludedLayoutBinding includedLayout, ImageView backImage, ImageView shareImage, ViewPager viewPager, ProfileFragmentLayoutBinding tabIncludeLayout, TabLayout tabLayout, Toolbar toolbar, ConstraintLayout contentLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.logoImage = logoImage;
        this.includedLayout = includedLayout;
        // setContainedBinding makes this binding the parent of the included one, so running this
        // binding's pending updates reaches it too. It comes after the assignment because it is
        // passed the field.
        setContainedBinding(this.includedLayout);
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.viewPager = viewPager;
        this.tabIncludeLayout = tabIncludeLayout;
        // The tab header layout is registered the same way, and is also exposed as header.
        setContainedBinding(this.tabIncludeLayout);
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.header = tabIncludeLayout;
        this.backButton = backImage;
        // The mapping does not follow the names: editButton is logoImage and menuButton is
        // shareImage, so either name acts on that same ImageView.
        this.editButton = logoImage;
        this.menuButton = shareImage;
        this.toolbarTitle = titleText;
        this.snackbarContainer = coordinatorLayout;
    }

    public abstract void setFollowModel(@Nullable UserFollowViewModel followModel);

    public abstract void setProfileModel(@Nullable ProfileViewModel profileModel);

    /** ProfileFragment's name for {@link #setFollowModel}. */
    public void setFollowViewModel(@Nullable UserFollowViewModel followModel) {
        // Delegates without extra work, so the two names cannot diverge.
        setFollowModel(followModel);
    }

    /** ProfileFragment's name for {@link #setProfileModel}. */
    public void setViewModel(@Nullable ProfileViewModel profileModel) {
        setProfileModel(profileModel);
    }

}
