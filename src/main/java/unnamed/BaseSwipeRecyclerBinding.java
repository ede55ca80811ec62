/*
 * Holds a list screen's views, passed in by a generated subclass: a SwipeRefreshLayout, its
 * RecyclerView and a LinearLayout named emptyLayout. It binds no variables, so switching between
 * the list and the empty layout is left to callers.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class BaseSwipeRecyclerBinding extends ViewDataBinding {
    public final LinearLayout emptyLayout;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout refresh;

    public BaseSwipeRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout emptyLayout, RecyclerView recycler, SwipeRefreshLayout refresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.recycler = recycler;
        this.refresh = refresh;
    }
}
