/*
 * Base binding of the insight detail screen: it holds the views a generated subclass passes in, a
 * view model and an activity reference, and exposes most views under several names. The
 * constructor stores each argument once under its layout name and again under each alias other
 * classes read, so every alias refers to the same object as its source field. Four views
 * (overviewButton, headerLayout, headerActions, shareButton) are found by id in the root instead
 * of being passed in. setViewModel is abstract, so the subclass decides how the view model is
 * stored and applied.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.paths.insight.insight_detail.InsightDetailViewModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.google.android.material.appbar.AppBarLayout;

public abstract class BaseInsightDetailBinding extends ViewDataBinding {
    /**
     * Protected, so the generated subclass can store and read the model. Nothing here assigns it,
     * so it stays null until the subclass does.
     */
    protected InsightDetailViewModel viewModel;

    public final FrameLayout accumulatedPoints;
    public final AppBarLayout appbar;
    public final AudioPlayerLayoutBinding audioPlayerBinding;
    public final ImageButton back;
    public final ImageView coverImage;
    public final MyVerticalViewPager container;
    public final CoordinatorLayout coordinatorLayout;
    public final View loading;
    public final ImageButton moreButton;
    public final View networkError;
    public final TextView title;
    public final LinearLayout toolbar;
    public final ImageButton pinButton;
    /**
     * A ViewStubProxy: the stubbed view exists only after the stub is inflated, so it is read
     * through the proxy rather than held as a view.
     */
    public final ViewStubProxy viewStump;
    public final ProgressBar xpProgress;
    public final ImageView xpTimer;
    // The same views under the names TopicDetailActivity gives them.
    public final AppBarLayout appBar;
    public final MyVerticalViewPager pagerContainer;
    public final View progressView;
    public final View errorView;
    public final ImageButton backButton;
    public final CoordinatorLayout rootLayout;
    public final ViewStubProxy unavailableStub;
    public final LinearLayout toolbarLayout;
    public final TextView titleView;
    public final FrameLayout trackerButton;
    public final AudioPlayerLayoutBinding audioPlayer;
    // The toolbar's overview button and the topic header, found by id.
    public final View overviewButton;
    public final View headerLayout;
    // The names the insight page's presenter (TopicDetailListener) uses: the title, the menu and
    // the root, and the header's actions and share button (found by id).
    public final TextView titleText;
    public final ImageButton menuButton;
    public final CoordinatorLayout contentRoot;
    public final View headerActions;
    public final ImageButton shareButton;
    // The reading progress (TopicProgressListener's names): the bar and the timer icon it pulses.
    public final ProgressBar progressBar;
    public final ImageView progressAnimation;
    // The names a page's presenter (the wallet page's, TopicDetailPresenter) uses: the toolbar's
    // title and its two actions (the tracker and the menu).
    public final TextView toolbarTitle;
    public final View primaryAction;
    public final View secondaryAction;
    /**
     * Left unset by the constructor, so it is null until setActivity is called.
     */
    public TopicDetailActivity mActivity;

    public BaseInsightDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout accumulatedPoints, AppBarLayout appbar, AudioPlayerLayoutBinding audioPlayerBinding, ImageButton back, ImageView coverImage, MyVerticalViewPager container, CoordinatorLayout coordinatorLayout, View loading, ImageButton moreButton, View networkError, TextView title, LinearLayout toolbar, ImageButton pinButton, ViewStubProxy viewStump, ProgressBar xpProgress, ImageView xpTimer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accumulatedPoints = accumulatedPoints;
        this.appbar = appbar;
        this.audioPlayerBinding = audioPlayerBinding;
        // Registers the included audio player binding as contained, tying it to this binding as
        // its container. The audioPlayer alias below refers to the same binding object.
        setContainedBinding(this.audioPlayerBinding);
        this.back = back;
        this.coverImage = coverImage;
        this.container = container;
        this.coordinatorLayout = coordinatorLayout;
        this.loading = loading;
        this.moreButton = moreButton;
        this.networkError = networkError;
        this.title = title;
        this.toolbar = toolbar;
        this.pinButton = pinButton;
        this.viewStump = viewStump;
        this.xpProgress = xpProgress;
        this.xpTimer = xpTimer;
        this.appBar = appbar;
        this.pagerContainer = container;
        this.progressView = loading;
        this.errorView = networkError;
        this.backButton = back;
        this.rootLayout = coordinatorLayout;
        this.unavailableStub = viewStump;
        this.toolbarLayout = toolbar;
        this.titleView = title;
        this.trackerButton = accumulatedPoints;
        this.audioPlayer = audioPlayerBinding;
        // These views are looked up by id rather than passed in, so a field is null when the
        // inflated layout lacks that id. The lookup runs once here, so views added to the root
        // later are not found.
        this.overviewButton = _root.findViewById(R.id.overviewButton);
        this.headerLayout = _root.findViewById(R.id.headerLayout);
        this.titleText = title;
        this.menuButton = moreButton;
        this.contentRoot = coordinatorLayout;
        this.headerActions = _root.findViewById(R.id.headerActions);
        this.shareButton = _root.findViewById(R.id.shareButton);
        this.progressBar = xpProgress;
        this.progressAnimation = xpTimer;
        // These three aliases copy other alias fields rather than parameters. They must be
        // assigned after titleView, trackerButton and moreButton, because Java's
        // definite-assignment rules forbid reading a final field before it is set.
        this.toolbarTitle = this.titleView;
        this.primaryAction = this.trackerButton;
        this.secondaryAction = this.moreButton;
    }

    /**
     * Stores the activity with no null check. A later call replaces the earlier reference.
     */
    public void setActivity(TopicDetailActivity activity) {
        mActivity = activity;
    }

    /**
     * Abstract: the subclass decides how the view model is stored and applied to the layout.
     */
    public abstract void setViewModel(InsightDetailViewModel ViewModel);
}
