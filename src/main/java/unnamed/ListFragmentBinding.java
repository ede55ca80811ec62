/*
 * Keeps references to the views of a list screen's data-bound layout: a coordinator, a recycler
 * view, a container, a swipe-to-refresh layout and an included creator list binding. The
 * constructor stores them and links the included binding to this one.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListFragmentBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinator;
    public final RecyclerView recyclerView;
    public final LinearLayout container;
    public final SwipeRefreshLayout swipeRefresh;
    public final CreatorListBindingBase creatorListBinding;

    public ListFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , CoordinatorLayout coordinator
        , RecyclerView recyclerView
        , LinearLayout container
        , SwipeRefreshLayout swipeRefresh
        , CreatorListBindingBase creatorListBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.container = container;
        this.swipeRefresh = swipeRefresh;
        this.creatorListBinding = creatorListBinding;
        // The included binding may be null; only a present one is registered through
        // setContainedBinding.
        if (creatorListBinding != null) {
            setContainedBinding(creatorListBinding);
        }
    }

}
