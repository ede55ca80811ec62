/*
 * Holds the views of a reader screen for Android data binding: an app bar with title, image and
 * action button, a vertical page pager and an included layout's binding. Subclasses put in the
 * handler view model through setHandler.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ReaderBinding extends ViewDataBinding {
  public final ImageButton actionButton;
  public final CoordinatorLayout coordinatorLayout;
  public final View divider;
  public final ImageView imageView;
  public final View headerView;
  public final TextView titleText;
  public final AppBarLayout appBarLayout;
  public final MyVerticalViewPager pageViewPager;
  /**
   * Despite its name, this field holds the binding of an included layout, not a view model.
   */
  public final IncludedLayoutBinding viewModel;

  
   public ReaderBinding(Object bindingComponent, View root, int localFieldCount,
     ImageButton actionButton, CoordinatorLayout coordinatorLayout, View divider,
     ImageView imageView, View headerView, TextView titleText, AppBarLayout appBarLayout,
     MyVerticalViewPager pageViewPager, IncludedLayoutBinding viewModel) {
        // The component, root view and local field count go straight to ViewDataBinding. The view
        // fields are then assigned once and never changed.
        super(bindingComponent, root, localFieldCount);
      this.actionButton = actionButton;
      this.coordinatorLayout = coordinatorLayout;
      this.divider = divider;
      this.imageView = imageView;
      this.headerView = headerView;
      this.titleText = titleText;
      this.appBarLayout = appBarLayout;
      this.pageViewPager = pageViewPager;
      this.viewModel = viewModel;
  }
  /**
   * Left to generated subclasses, which store the handler and bind it to the layout's expressions.
   */
  public abstract void setHandler( BookDetailViewModel handler);

}
