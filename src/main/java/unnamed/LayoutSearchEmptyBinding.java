/*
 * Holds the four views of an empty-list state, each looked up by id in the root view when the
 * binding is built. Subclasses add the binding behaviour.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

/**
 * The views of a list's empty state (layout_search_empty): icon, title, message and button.
 */
public abstract class LayoutSearchEmptyBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView title;
    public final TextView message;
    public final Button button;

    protected LayoutSearchEmptyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // findViewById returns null when the root's layout has no view with that id, so each field
        // can be null.
        icon = root.findViewById(R.id.emptyIcon);
        title = root.findViewById(R.id.emptyTitle);
        message = root.findViewById(R.id.emptyMessage);
        button = root.findViewById(R.id.emptyButton);
    }
}
