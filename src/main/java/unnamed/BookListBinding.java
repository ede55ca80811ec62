/*
 * Data-binding holder for a book list screen. It keeps typed references to the toolbar, add
 * button, list, empty-state layout and their containers, so callers need no view lookups.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BookListBinding extends ViewDataBinding {
  public final ToolbarBinding toolbarBinding;

  public final CoordinatorLayout rootLayout;

  public final FloatingActionButton addButton;

  public final CoordinatorLayout listContainer;

  public final RecyclerView bookList;

  public final LinearLayout emptyLayout;

  public final EmptyStateBinding emptyStateBinding;

  public BookListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbarBinding, CoordinatorLayout rootLayout, FloatingActionButton addButton,
      CoordinatorLayout listContainer, RecyclerView bookList, LinearLayout emptyLayout,
      EmptyStateBinding emptyStateBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    // Registers the included toolbar binding as contained in this one, so the data-binding library
    // treats it as a child of this layout's binding.
    setContainedBinding(this.toolbarBinding);
    this.rootLayout = rootLayout;
    this.addButton = addButton;
    this.listContainer = listContainer;
    this.bookList = bookList;
    this.emptyLayout = emptyLayout;
    this.emptyStateBinding = emptyStateBinding;
    // Registers the empty-state include in the same way as the toolbar.
    setContainedBinding(this.emptyStateBinding);
  }
}
