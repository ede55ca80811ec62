package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The binding of list_item_recyclerview_layout (a refreshable list) under the name its list
 * screens use, with the refresh layout and the root view under their other names.
 */
public abstract class ListItemRecyclerviewBinding extends ListFragmentBinding {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final View root;

    public ListItemRecyclerviewBinding(Object bindingComponent, View root, int localFieldCount
        , CoordinatorLayout coordinator
        , RecyclerView recyclerView
        , LinearLayout container
        , SwipeRefreshLayout swipeRefresh
        , CreatorListBindingBase creatorListBinding
    ) {
        super(bindingComponent, root, localFieldCount, coordinator, recyclerView, container, swipeRefresh, creatorListBinding);
        this.swipeRefreshLayout = swipeRefresh;
        this.refreshLayout = swipeRefresh;
        this.root = root;
    }
}
