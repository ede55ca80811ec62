/*
 * Holds typed references to the main screen's views for data binding: the bottom navigation,
 * fragment container, coordinator, logo, rich text view, overlapping panels and view pager. It
 * also holds the bindings of two included layouts.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.discord.panels.OverlappingPanelsLayout;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.customviews.viewpager.MyViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainActivityBinding extends ViewDataBinding {
    public final BottomNavigationView bottomNavigation;

    public final FrameLayout fragmentContainer;

    public final CoordinatorLayout coordinatorLayout;

    public final ImageView logoImage;

    public final TextViewRichDrawable richTextView;

    public final IncludedLayoutBinding toolbarLayout;

    public final OverlappingPanelsLayout panelsLayout;

    public final MyViewPager viewPager;

    public final IncludedLayoutBinding contentLayout;

    /**
     * The parameter order, with toolbarLayout before richTextView, differs from the field order,
     * so callers must follow the parameter list rather than the fields.
     */
    public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BottomNavigationView bottomNavigation, FrameLayout fragmentContainer
            , CoordinatorLayout coordinatorLayout, ImageView logoImage
            , IncludedLayoutBinding toolbarLayout
            , TextViewRichDrawable richTextView
            , OverlappingPanelsLayout panelsLayout
            , MyViewPager viewPager
            , IncludedLayoutBinding contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.logoImage = logoImage;

        this.toolbarLayout = toolbarLayout;
        // An included binding is registered with setContainedBinding only when present, so a
        // rebind it requests is forwarded to this binding. A null one is stored as is.
        if (this.toolbarLayout != null) {
            setContainedBinding(this.toolbarLayout);
        }

        this.richTextView = richTextView;
        
        this.panelsLayout = panelsLayout;
        this.viewPager = viewPager;
        this.contentLayout = contentLayout;

        if (this.contentLayout != null) {
            setContainedBinding(this.contentLayout);
        }

    }

}
