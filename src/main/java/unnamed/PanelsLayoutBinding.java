/*
 * Declares the abstract data-binding base for a screen with overlapping panels, a view pager with
 * tabs, a searchable header and a list that has empty and loading states. The constructor receives
 * each view once and keeps most of them in public final fields. Subclasses must implement setModel
 * to attach a ChapterManageViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.discord.panels.OverlappingPanelsLayout;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.customviews.viewpager.MyViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class PanelsLayoutBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final ImageButton backButton;

  /**
   * Two distinct CoordinatorLayout references are kept, this one and contentCoordinator, and each
   * comes from its own constructor argument.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final ImageView emptyImage;

  public final CoordinatorLayout contentCoordinator;

  public final ImageView closeIcon;

  public final ImageView searchIcon;

  public final SearchView searchView;

  public final OverlappingPanelsLayout panelsLayout;

  public final MyViewPager viewPager;

  /**
   * titleText and subtitleText both use TextViewRichDrawable rather than a plain TextView.
   */
  public final TextViewRichDrawable titleText;

  public final LinearLayout emptyLayout;

  public final RecyclerView recyclerView;

  public final LinearLayout loadingLayout;

  public final TextViewRichDrawable subtitleText;

  public final ImageButton filterButton;

  public final TabLayout tabLayout;

  public PanelsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, ImageButton backButton, AppBarLayout collapsingAppBarToLayout,
      ConstraintLayout collapsingmenuContainer, CoordinatorLayout coordinatorLayout,
      ImageView emptyImage, CoordinatorLayout contentCoordinator, ImageView closeIcon,
      ImageView searchIcon, SearchView searchView, OverlappingPanelsLayout panelsLayout,
      MyViewPager viewPager, TextViewRichDrawable titleText, LinearLayout emptyLayout,
      RecyclerView recyclerView, FrameLayout errorContainer, LinearLayout loadingLayout,
      TextView emptyMessage2, TextViewRichDrawable subtitleText, ImageButton filterButton,
      TabLayout tabLayout) {
    // The superclass constructor runs first with the binding component, root and local field
    // count, before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Seventeen of the twenty-one views passed in get a field; the app bar, menu container, error
    // container and emptyMessage2 have none.
    this.fab = fab;
    this.backButton = backButton;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyImage = emptyImage;
    this.contentCoordinator = contentCoordinator;
    this.closeIcon = closeIcon;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.panelsLayout = panelsLayout;
    this.viewPager = viewPager;
    this.titleText = titleText;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.loadingLayout = loadingLayout;
    this.subtitleText = subtitleText;
    this.filterButton = filterButton;
    this.tabLayout = tabLayout;
  }

  /**
   * Implementations receive the view model that the layout's views are bound to; the signature
   * accepts any ChapterManageViewModel, null included.
   */
  public abstract void setModel(ChapterManageViewModel model);
}
