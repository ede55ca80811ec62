/*
 * Holds typed references to the views of one inflated layout, on top of the data-binding base
 * class. The constructor receives the root view and six child views and stores five of them under
 * two field names each, so either name reaches the same view object.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;

public abstract class BookEditBindingImpl extends ViewDataBinding {

   public final  ImageView backIcon;
   public final  ImageView forwardIcon;
   public final  ImageView menuIcon;
    public final SearchView searchView;
    public final  TextView messageView;
   public final  LinearLayout tabLayoutHolder;
    // The dashboard hosts' names for the same views (DashboardHost.bindItem): the back action,
    // the page's two icons, the title and the layout that holds the search.
    public final ImageView overflowView;
    public final ImageView iconView;
    public final ImageView secondaryIconView;
    public final TextView titleView;
    public final LinearLayout searchLayout;


    /**
     * bindingComponent, root and localFieldCount go unchanged to ViewDataBinding; the remaining
     * parameters are the child views, in the order the fields below expect them.
     */
    public BookEditBindingImpl(Object bindingComponent, View root, int localFieldCount,
                               ImageView imageView, ImageView imageView2, ImageView imageView3, SearchView searchView,
                               TextView textView, LinearLayout linearLayout) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = imageView;
        this.forwardIcon = imageView2;
        this.menuIcon = imageView3;
        this.searchView = searchView;


        this.messageView = textView;
        this.tabLayoutHolder = linearLayout;
        // Each of these five assignments reuses a parameter already stored above, so overflowView
        // and backIcon, for example, are the same ImageView, and a change made through either
        // field shows through the other; searchView is stored only once.
        this.overflowView = imageView;
        this.iconView = imageView2;
        this.secondaryIconView = imageView3;
        this.titleView = textView;
        this.searchLayout = linearLayout;
    }
}
