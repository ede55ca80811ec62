/*
 * Holds the views of the reading screen's fragment layout as final fields, filled once by a
 * subclass through the constructor. Two included layouts, the up-next and upvoting parts, come as
 * their own bindings and are registered as contained in this one. The subclass implements
 * setViewModel, which is how a ReadLibraryViewModel reaches the protected viewModel field.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.discord.panels.OverlappingPanelsLayout;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.paths.library.read_books.ReadLibraryViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ReadLibraryFragmentBindingBase extends ViewDataBinding {
    /**
     * Null until a subclass assigns it; the base class never reads it.
     */
    protected ReadLibraryViewModel viewModel;

    public final TextView chapterTitle;
    public final LinearLayout appBarInfoLayout;
    public final TextView chapterInfo;
    public final ImageButton actionButton;
    public final RecyclerView chapterList;
    public final BottomNavigationView commentLayout;
    public final ImageView featureIcon;
    public final FloatingActionButton fastScroll;
    public final ImageView statusIcon;
    public final TextViewRichDrawable immersiveIndicator;
    public final OverlappingPanelsLayout overLappingPanel;
    public final RecyclerView contentList;
    /**
     * A FrameLayout from the layout, passed as its own argument, not the _root view handed to
     * ViewDataBinding; the underscored parameter names keep the two apart, since this.root = root
     * takes the FrameLayout.
     */
    public final FrameLayout root;
    public final UpNextLayoutBinding upNextLayout;
    public final UpvotingLayoutBinding upvotingLayout;

    /**
     * Arguments are stored as passed, with no null checks; _localFieldCount is the number of
     * observable fields the subclass watches.
     */
    public ReadLibraryFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView chapterTitle, LinearLayout appBarInfoLayout, TextView chapterInfo, ImageButton actionButton, RecyclerView chapterList, BottomNavigationView commentLayout, ImageView featureIcon, FloatingActionButton fastScroll, ImageView statusIcon, TextViewRichDrawable immersiveIndicator, OverlappingPanelsLayout overLappingPanel, RecyclerView contentList, FrameLayout root, UpNextLayoutBinding upNextLayout, UpvotingLayoutBinding upvotingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chapterTitle = chapterTitle;
        this.appBarInfoLayout = appBarInfoLayout;
        this.chapterInfo = chapterInfo;
        this.actionButton = actionButton;
        this.chapterList = chapterList;
        this.commentLayout = commentLayout;
        this.featureIcon = featureIcon;
        this.fastScroll = fastScroll;
        this.statusIcon = statusIcon;
        this.immersiveIndicator = immersiveIndicator;
        this.overLappingPanel = overLappingPanel;
        this.contentList = contentList;
        this.root = root;
        this.upNextLayout = upNextLayout;
        // Registers each include as contained in this binding so its rebinds are driven from here;
        // each call comes after the field is set, so the binding that is registered is the one
        // stored.
        setContainedBinding(this.upNextLayout);
        this.upvotingLayout = upvotingLayout;
        setContainedBinding(this.upvotingLayout);
    }

    public abstract void setViewModel(ReadLibraryViewModel viewModel);
}
