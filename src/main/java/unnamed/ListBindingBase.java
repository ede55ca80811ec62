/*
 * Holds the views of a list layout: a header, a close button, a title, a sort spinner and a
 * refreshable list. Each view is exposed under two names. The constructor stores every view it is
 * given and assigns the same instance to its alias field. The two names of a pair therefore refer
 * to one view, and a listener or visibility set through either name affects both.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;

public abstract class ListBindingBase extends ViewDataBinding {
    public final ImageButton confirm;
    public final LinearLayout header;
    public final RecyclerView listitemRecycler;
    public final SwipeRefreshLayout refreshData;
    public final LinearLayout rootLayout;
    public final TextViewRichDrawable spinner;
    public final TextViewRichDrawable title;
    // The same views under the names that PlaybackPresenter (the chapters sheet) uses.
    public final LinearLayout dragHandle;
    public final ImageButton closeButton;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextViewRichDrawable sortButton;
    public final TextViewRichDrawable titleText;

    public ListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageButton confirm, LinearLayout header, RecyclerView listitemRecycler, SwipeRefreshLayout refreshData, LinearLayout rootLayout, TextViewRichDrawable spinner, TextViewRichDrawable title) {
        // The binding component, root and local field count go straight to ViewDataBinding; the
        // views come from the caller in the order of the parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirm = confirm;
        this.header = header;
        this.listitemRecycler = listitemRecycler;
        this.refreshData = refreshData;
        this.rootLayout = rootLayout;
        this.spinner = spinner;
        this.title = title;
        // Each alias gets the same object as its original field: header is dragHandle, confirm is
        // closeButton, listitemRecycler is recyclerView, refreshData is refreshLayout, spinner is
        // sortButton and title is titleText.
        this.dragHandle = header;
        this.closeButton = confirm;
        this.recyclerView = listitemRecycler;
        this.refreshLayout = refreshData;
        this.sortButton = spinner;
        this.titleText = title;
    }
}
