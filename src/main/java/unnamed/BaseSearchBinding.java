/*
 * Holds the views of a search screen, passed in by a generated subclass: a SearchView, a history
 * layout with its own RecyclerView, a second RecyclerView, a layout named searchEmpty, a
 * MaterialCardView, a navigation icon and a Fresco SimpleDraweeView. It binds no variables, so
 * showing or hiding these layouts is left to the code that uses the binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public abstract class BaseSearchBinding extends ViewDataBinding {
    public final SimpleDraweeView algolia;
    public final MaterialCardView card;
    public final LinearLayout historyLayout;
    public final RecyclerView historyList;
    public final SearchView mySearchBar;
    public final ImageView navigationIcon;
    public final RecyclerView recyclerView;
    public final LinearLayout rootLayout;
    public final LinearLayout searchEmpty;
    public final LinearLayout searchViewLayout;

    /**
     * Two RecyclerViews and four LinearLayouts share types, so the parameter order must match the
     * subclass's call exactly. A swap would compile but wire the wrong view to a field.
     */
    public BaseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView algolia, MaterialCardView card, LinearLayout historyLayout, RecyclerView historyList, SearchView mySearchBar, ImageView navigationIcon, RecyclerView recyclerView, LinearLayout rootLayout, LinearLayout searchEmpty, LinearLayout searchViewLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.algolia = algolia;
        this.card = card;
        this.historyLayout = historyLayout;
        this.historyList = historyList;
        this.mySearchBar = mySearchBar;
        this.navigationIcon = navigationIcon;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.searchEmpty = searchEmpty;
        this.searchViewLayout = searchViewLayout;
    }
}
