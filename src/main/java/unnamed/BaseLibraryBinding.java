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
import com.evrovan.erudirereader.paths.library.read_books.ReadLibraryViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class BaseLibraryBinding extends ViewDataBinding {
    public final FrameLayout accumulatedPoints;
    public final AppBarLayout appbar;
    public final ImageView viewStub;
    public final BottomSheetCommentBinding bookListBinding;
    public final MyVerticalViewPager container;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView coverImage;
    public final View loading;
    public final ImageView loadingView;
    public final View network;
    public final ImageButton backButton;
    public final TextView title;
    public final LinearLayout toolBar;
    public final ViewStubProxy viewStump;
    public final ProgressBar xpProgress;
    public final ImageView xpTimer;
    protected ReadLibraryViewModel viewModel;

    public BaseLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout accumulatedPoints, AppBarLayout appbar, ImageView viewStub, BottomSheetCommentBinding bookListBinding, MyVerticalViewPager container, CoordinatorLayout coordinatorLayout, ImageView coverImage, View loading, ImageView loadingView, View network, ImageButton backButton, TextView title, LinearLayout toolBar, ViewStubProxy viewStump, ProgressBar xpProgress, ImageView xpTimer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accumulatedPoints = accumulatedPoints;
        this.appbar = appbar;
        this.viewStub = viewStub;
        this.bookListBinding = bookListBinding;
        setContainedBinding(this.bookListBinding);
        this.container = container;
        this.coordinatorLayout = coordinatorLayout;
        this.coverImage = coverImage;
        this.loading = loading;
        this.loadingView = loadingView;
        this.network = network;
        this.backButton = backButton;
        this.title = title;
        this.toolBar = toolBar;
        this.viewStump = viewStump;
        this.xpProgress = xpProgress;
        this.xpTimer = xpTimer;
    }

    public abstract void setViewModel(ReadLibraryViewModel readLibraryViewModel);
}
