/*
 * Holds the header views of a comment list. headerView and sortButton are passed in by the caller,
 * while titleText, filterLayout and sortLayout are looked up by id under the root when the binding
 * is built.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The header over a comment list, whose button picks the sort order.
 */
public abstract class EmptyStateBinding extends ViewDataBinding {
    public final LinearLayout headerView;
    public final TextView sortButton;
    public final TextView titleText;
    public final View filterLayout;
    public final View sortLayout;

    public EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout headerView, TextView sortButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.sortButton = sortButton;
        // findViewById returns null when the root has no view with that id, so these three fields
        // can be null.
        this.titleText = _root.findViewById(com.evrovan.erudirereader.R.id.titleText);
        this.filterLayout = _root.findViewById(com.evrovan.erudirereader.R.id.filterLayout);
        this.sortLayout = _root.findViewById(com.evrovan.erudirereader.R.id.sortLayout);
    }
}
