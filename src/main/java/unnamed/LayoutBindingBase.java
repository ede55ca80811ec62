/*
 * Base binding for a layout with a header row, a list of items and a title. The constructor stores
 * the three views a subclass hands it and passes the rest to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutBindingBase extends ViewDataBinding {
    public final LinearLayout header;
    public final RecyclerView items;
    public final TextView title;

    public LayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout header, RecyclerView items, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.items = items;
        this.title = title;
    }
}
