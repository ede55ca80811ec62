/*
 * Holds the views of a book editing screen as a data binding base class. The constructor stores
 * the passed views in final fields and hands the binding component, root view and local field
 * count to ViewDataBinding. The title and tags variables are set through abstract setters that a
 * subclass supplies. An included binding is kept and registered as contained, and one tab layout
 * is exposed under two field names.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public abstract class BookEditBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ImageView coverImageView;
    public final TextViewRichDrawable genreView;
    public final LinearLayout genreLayout;
    public final ImageView featuredImageView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout pbcLayout;
    public final TextViewRichDrawable summaryView;
    public final LinearLayout summaryLayout;
    public final ImageView statusIconView;
    public final TextView statusView;
    public final TabLayout tabLayout;
    /** The tabs under the bar, as the dashboard hosts name them (DashboardHost.bindItem). */
    public final TabLayout bottomView;
    public final TextViewRichDrawable titleView;
    public final LinearLayout tagsLayout;
    /**
     * A raw List, so the element type of the tags is not checked at compile time.
     */
    public List tags;

    public String title;

    public abstract void setTitle(String title);

    public abstract void setTags(List tags);

    public final BookEditBindingImpl viewModelBinding;

    /**
     * Arguments arrive in a different order from the field declarations, so callers must follow
     * this parameter order; swapping two same-typed arguments, such as the two ImageViews, still
     * compiles but binds the wrong view.
     */
    public BookEditBinding(Object bindingComponent, View root, int localFieldCount, ImageView coverImageView, ImageView featuredImageView, AppBarLayout appBar, Barrier barrier2, TextViewRichDrawable titleView, LinearLayout tagsLayout, ConstraintLayout contentLayout, LinearLayout summaryLayout, TextViewRichDrawable summaryView, ImageView statusIconView, TextView statusView, LinearLayout genreLayout, ConstraintLayout pbcLayout, TextViewRichDrawable genreView, BookEditBindingImpl viewModelBinding, TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.coverImageView = coverImageView;
        this.featuredImageView = featuredImageView;
        this.appBar = appBar;
        this.titleView = titleView;
        this.tagsLayout = tagsLayout;
        this.contentLayout = contentLayout;
        this.summaryLayout = summaryLayout;
        this.summaryView = summaryView;
        this.statusIconView = statusIconView;
        this.statusView = statusView;
        this.genreLayout = genreLayout;
        this.pbcLayout = pbcLayout;
        this.genreView = genreView;
        // This must be assigned before the containment call below, because that call reads the
        // field; moving it later would pass null.
        this.viewModelBinding = viewModelBinding;

        // mark this binding as the container of the included binding
        setContainedBinding(this.viewModelBinding);

        this.tabLayout = tabLayout;
        // Both fields hold the same TabLayout, so code using either name reaches one view.
        this.bottomView = tabLayout;
    }
}
