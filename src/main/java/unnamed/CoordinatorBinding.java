/*
 * Abstract data binding for a coordinator-based layout: the constructor hands the binding
 * component, root view and local field count to ViewDataBinding, and exposes the CoordinatorLayout
 * it is given as a public final field.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinatorLayout;

  public CoordinatorBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView appIcon,
      FrameLayout container,
      View emptyState,
      CoordinatorLayout coordinatorLayout,
      LinearLayout listContainer,
      TextView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
  }
}
