/*
 * Finds each view of the post detail screen by id once, in the constructor, and keeps it in a
 * final field. An id absent from the inflated layout leaves its field null. The message area stays
 * a ViewStub, wrapped in a ViewStubProxy, until it is inflated.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.evrovan.erudirereader.R;

/**
 * The views of activity_post_detail as PostDetailActivity and its pages' presenter use them (the
 * mapper makes ActivityPostDetailBinding, which extends this); they are found by id.
 * swipeRefresh and swipeRefreshLayout are the one refresh layout.
 */
public abstract class PostDetailActivityBinding extends ViewDataBinding {
    public final View rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final View content;
    public final ViewPager viewPager;
    public final View errorView;
    public final ViewStubProxy messageStub;
    public final View headerContainer;
    public final View footerContainer;
    public final ImageView backButton;
    public final ImageView actionButton;
    public final ImageView menuButton;
    public final TextView titleText;

    public PostDetailActivityBinding(Object bindingComponent, View root, int localFieldCount) {
        // localFieldCount goes to ViewDataBinding, which uses it as the number of observed fields.
        super(bindingComponent, root, localFieldCount);
        rootView = root;
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh = swipeRefreshLayout;
        content = root.findViewById(R.id.content);
        viewPager = root.findViewById(R.id.viewPager);
        errorView = root.findViewById(R.id.errorView);
        // The cast requires messageStub to be a ViewStub in the layout; the proxy keeps the view
        // that the stub inflates into.
        messageStub = new ViewStubProxy((ViewStub) root.findViewById(R.id.messageStub));
        // Records this binding as the container of the stub's inflated binding.
        messageStub.setContainingBinding(this);
        headerContainer = root.findViewById(R.id.headerContainer);
        footerContainer = root.findViewById(R.id.footerContainer);
        backButton = root.findViewById(R.id.backButton);
        actionButton = root.findViewById(R.id.actionButton);
        menuButton = root.findViewById(R.id.menuButton);
        titleText = root.findViewById(R.id.titleText);
    }
}
