package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GeneratedBindingBase extends ViewDataBinding {
    public final ImageView info;
    public final TextView more;
    public final RecyclerView recycler;
    public final TextView text;
    // The same views under the names that the profile's suggestions row uses.
    public final ImageView infoButton;
    public final TextView viewMore;
    public final TextView title;
    // The same views under the names that the profile's setup tips use (suggested_user_tip, whose
    // binding sets the empty state and divider); root is the layout's root.
    public final View root;
    public final RecyclerView tipsList;
    public final RecyclerView recyclerView;
    public final TextView progressLabel;
    public View emptyState;
    public View divider;

    public GeneratedBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView info, TextView more, RecyclerView recycler, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.info = info;
        this.more = more;
        this.recycler = recycler;
        this.text = text;
        this.infoButton = info;
        this.viewMore = more;
        this.title = text;
        this.root = _root;
        this.tipsList = recycler;
        this.recyclerView = recycler;
        this.progressLabel = text;
    }
}
