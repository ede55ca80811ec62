/*
 * Holds typed references to the views of a home screen layout for data binding, with the included
 * toolbar layout attached as a child binding. A concrete subclass passes the views into the
 * constructor and implements bindState to push a SlideEditViewModel into them. Three fields are
 * second names for views already held, so code using either name acts on the same view object.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.customviews.StyleableEditText;
import com.evrovan.erudirereader.customviews.viewpager.NonSwipeableViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class HomeScreenBinding extends ViewDataBinding {

    public final ImageView backgroundImage;
    public final ImageView coverImage;
    public final StyleableEditText searchInput;
    public final ImageButton backButton;
    public final CoordinatorLayout coordinator;
    public final TextView titleText;
    public final ImageButton shareButton;
    public final ImageButton menuButton;
    public final SlideInfoBinding toolbarContent;
    public final View divider;
    public final RecyclerView booksList;
    public final NonSwipeableViewPager pager;
    public final FloatingActionButton fab;
    public final ImageView emptyIcon;
    // The same views under the names that CreateSlideSheetCallback uses: the dimming view behind
    // the info sheet, the save button, the media pager.
    public final View overlay;
    public final FloatingActionButton controls;
    public final NonSwipeableViewPager viewPager;

    public HomeScreenBinding(final Object bindingComponent, final View root, final int localFieldCount,
                                final ImageView backgroundImage, final ImageView coverImage, final StyleableEditText searchInput,
                                final ImageButton backButton, final CoordinatorLayout coordinator, final TextView titleText,
                                final ImageButton shareButton, final ImageButton menuButton, final SlideInfoBinding toolbarContent,
                                final LinearLayout actionsLayout, final View divider, final ConstraintLayout content, final RecyclerView booksList,
                                final NonSwipeableViewPager pager, final FloatingActionButton fab, final ImageView emptyIcon) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.coverImage = coverImage;
        this.searchInput = searchInput;
        this.backButton = backButton;
        this.coordinator = coordinator;
        this.titleText = titleText;
        this.shareButton = shareButton;
        this.menuButton = menuButton;
        this.toolbarContent = toolbarContent;
        // Attaches the included toolbar binding to this parent binding, as the data binding
        // library requires for included layouts.
        setContainedBinding(this.toolbarContent);
        this.divider = divider;
        this.booksList = booksList;
        this.pager = pager;
        this.fab = fab;
        this.emptyIcon = emptyIcon;
        // No new views are made here: overlay, controls and viewPager get the same objects as
        // divider, fab and pager.
        this.overlay = divider;
        this.controls = fab;
        this.viewPager = pager;
    }

    /**
     * Implemented by the concrete binding. Callers hand over the whole screen state here rather
     * than setting views one by one.
     */
    public abstract void bindState(SlideEditViewModel state);
}
