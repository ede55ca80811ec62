/*
 * Data-binding base for an insight detail screen layout. It holds typed references to the layout's
 * views, including three nested bindings for included layouts, plus the bound view model. The
 * constructor stores every view reference and registers each nested binding with this one.
 * Subclasses supply setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.paths.insight.insight_detail.InsightDetailViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class InsightDetailBinding2 extends ViewDataBinding {
  /**
   * The model bound to the layout. This class neither sets nor reads it.
   */
  public InsightDetailViewModel mViewModel;

  public final TextView titleView;

  public final LinearLayout headerLayout;

  public final ImageView headerImage;

  public final ImageButton backButton;

  public final BottomNavigationView bottomNavigation;

  /**
   * Nested binding for an included layout, registered as contained in the constructor.
   */
  public final BannerAdsBinding bannerAds;

  public final CoordinatorLayout coordinatorLayout;

  public final ImageView coverImage;

  public final FloatingActionButton fab;

  public final ImageView emptyImage;

  public final TextViewRichDrawable contentText;

  public final ImageView contentAuth;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  /**
   * Nested binding for an included layout, registered as contained in the constructor.
   */
  public final UpNextLayoutBinding upNext;

  /**
   * Nested binding for an included layout, registered as contained in the constructor.
   */
  public final LoadStateErrorBinding loadStateError;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its per-field observer tracking by it.
   */
  public InsightDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, LinearLayout headerLayout, ImageView headerImage,
      ImageButton backButton, BottomNavigationView bottomNavigation, BannerAdsBinding bannerAds,
      CoordinatorLayout coordinatorLayout, ImageView coverImage, FloatingActionButton fab,
      ImageView emptyImage, TextViewRichDrawable contentText, ImageView contentAuth,
      RecyclerView recyclerView, ConstraintLayout rootLayout, UpNextLayoutBinding upNext,
      LoadStateErrorBinding loadStateError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.headerLayout = headerLayout;
    this.headerImage = headerImage;
    this.backButton = backButton;
    this.bottomNavigation = bottomNavigation;
    this.bannerAds = bannerAds;
    // setContainedBinding makes this binding the container of the included one, so the nested
    // binding runs its pending updates along with the parent. Each of the three nested bindings
    // gets this call right after its field is set.
    setContainedBinding(this.bannerAds);
    this.coordinatorLayout = coordinatorLayout;
    this.coverImage = coverImage;
    this.fab = fab;
    this.emptyImage = emptyImage;
    this.contentText = contentText;
    this.contentAuth = contentAuth;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.upNext = upNext;
    setContainedBinding(this.upNext);
    this.loadStateError = loadStateError;
    setContainedBinding(this.loadStateError);
  }

  /**
   * Implemented by the concrete binding for the layout.
   */
  public abstract void setViewModel(InsightDetailViewModel viewModel);
}
