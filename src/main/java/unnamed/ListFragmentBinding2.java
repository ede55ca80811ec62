/*
 * Holds the views of a list screen for data binding: a close button, a container, a recycler view
 * and an empty-state text, each assigned once by the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListFragmentBinding2 extends ViewDataBinding {
  public final ImageButton closeButton;

  public final LinearLayout container;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  /**
   * The first three arguments go to ViewDataBinding and the four views to final fields.
   */
  public ListFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, LinearLayout container, RecyclerView recyclerView,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.container = container;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }
}
