/*
 * An abstract data binding for the chapter manager screen. The constructor receives each
 * already-inflated widget and keeps it in a public final field, so screen code reaches the widgets
 * directly. Its two variables behave differently: setting the view model calls invalidateAll,
 * which makes the concrete binding re-evaluate its expressions, while setting the activity only
 * stores the reference.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.discord.panels.OverlappingPanelsLayout;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.customviews.viewpager.MyViewPager;
import com.evrovan.erudirereader.paths.library.add_chapters.AddChapterActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * The binding of the chapter manager (activity_add_chapter): the tab pager, the search bar, the
 * overlapping panels with the section list, and the action buttons.
 */
public abstract class AddChapterBinding extends ViewDataBinding {
    public final MyViewPager viewPager;
    public final TabLayout tabLayout;
    public final SearchView searchView;
    public final TextViewRichDrawable searchHint;
    public final ImageButton menuButton;
    public final ImageButton optionsButton;
    public final ImageButton sortButton;
    public final OverlappingPanelsLayout panelsLayout;
    public final FrameLayout startPanel;
    public final FrameLayout centerPanel;
    public final ImageView panelOverlay;
    public final RecyclerView sectionList;
    public final TextView sectionHint;
    public final ImageView addSectionButton;
    public final View addChapterButton;
    public final View snackbarAnchor;
    public final TextView titleText;
    /**
     * Read by the binding expressions when a rebind runs; it is null until setViewModel is called,
     * because the constructor never sets it.
     */
    public ChapterManageViewModel viewModel;
    /**
     * Storing this schedules no rebind, so an expression that uses it sees a new value only at the
     * next rebind, such as the one setViewModel triggers.
     */
    public AddChapterActivity activity;

    /**
     * bindingComponent, root and localFieldCount go straight to ViewDataBinding; localFieldCount
     * is how many observable fields the binding may watch. The widgets are stored unchecked in
     * argument order, so a caller must pass them in exactly this order or the fields will point at
     * the wrong views.
     */
    public AddChapterBinding(Object bindingComponent, View root, int localFieldCount, MyViewPager viewPager,
                             TabLayout tabLayout, SearchView searchView, TextViewRichDrawable searchHint,
                             ImageButton menuButton, ImageButton optionsButton, ImageButton sortButton,
                             OverlappingPanelsLayout panelsLayout, FrameLayout startPanel, FrameLayout centerPanel,
                             ImageView panelOverlay, RecyclerView sectionList, TextView sectionHint,
                             ImageView addSectionButton, View addChapterButton, View snackbarAnchor,
                             TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.searchView = searchView;
        this.searchHint = searchHint;
        this.menuButton = menuButton;
        this.optionsButton = optionsButton;
        this.sortButton = sortButton;
        this.panelsLayout = panelsLayout;
        this.startPanel = startPanel;
        this.centerPanel = centerPanel;
        this.panelOverlay = panelOverlay;
        this.sectionList = sectionList;
        this.sectionHint = sectionHint;
        this.addSectionButton = addSectionButton;
        this.addChapterButton = addChapterButton;
        this.snackbarAnchor = snackbarAnchor;
        this.titleText = titleText;
    }

    /**
     * Because only this setter calls invalidateAll, call setActivity first and this second so the
     * first rebind sees both values.
     */
    public void setViewModel(ChapterManageViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public void setActivity(AddChapterActivity activity) {
        this.activity = activity;
    }
}
