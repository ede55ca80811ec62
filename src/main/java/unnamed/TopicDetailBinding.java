/*
 * Holds the views of the topic detail screen's layout and the InsightDetailViewModel field, with
 * setViewModel left to a concrete subclass. The constructor stores each view passed in and
 * registers the three included layouts (comment sheet, up-next strip, upvoting footer) as
 * contained bindings. It then copies the same objects into a second set of fields under the names
 * TopicDetailFragment uses, so both names of a view point to one object. pagesButton is not a
 * constructor argument; it is found by id in the root view once the other fields are set.
 */
package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.evrovan.erudirereader.paths.insight.insight_detail.InsightDetailViewModel;

public abstract class TopicDetailBinding extends ViewDataBinding {
    public final android.widget.TextView contentView;
    public final android.widget.LinearLayout appBarInfoLayout;
    public final android.widget.ImageView audioPlayer;
    public final android.widget.ImageButton mboundView7;
    public final com.google.android.material.bottomnavigation.BottomNavigationView mboundView4;
    public final BottomSheetCommentBinding mboundView9;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    public final android.widget.ImageView doNotDisturbInfo;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fastScroll;
    public final android.widget.ImageView mboundView8;
    public final com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable immersiveIndicator;
    public final android.widget.ImageView pinIcon;
    public final androidx.recyclerview.widget.RecyclerView recycle;
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final UpNextLayoutBinding mboundView10;
    public final UpvotingLayoutBinding mboundView11;
    /**
     * The constructor never sets this, so it stays null until a subclass's setViewModel supplies a
     * view model.
     */
    protected InsightDetailViewModel mViewModel;

    // The same views under the names TopicDetailFragment gives them.
    public final androidx.recyclerview.widget.RecyclerView contentList;
    /**
     * contentList, recyclerView and recycle are three names for one RecyclerView, so any change
     * made through one is seen through the others.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final BottomSheetCommentBinding commentSheet;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton scrollToEndButton;
    public final android.widget.ImageView audioButton;
    public final android.widget.ImageView pinButton;
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomBar;
    public final android.widget.TextView toolbarTitle;
    public final android.widget.LinearLayout toolbarTitleContainer;
    public final UpvotingLayoutBinding footer;
    // TopicDetailFragment's names: the up-next strip, the account button (shown when signed out),
    // the shared-bookmarks button (toggled with the pin) and the pages button (by id).
    public final UpNextLayoutBinding header;
    /**
     * accountButton is mboundView7 and sharedBookmarksButton is mboundView8; code may use either
     * name for the same view.
     */
    public final android.widget.ImageButton accountButton;
    public final android.widget.ImageView sharedBookmarksButton;
    /**
     * findViewById returns null when no view in the root has this id, so callers must handle a
     * null pagesButton.
     */
    public final View pagesButton;

    /**
     * Many parameters share a type (four ImageViews, two RecyclerView-free bindings of different
     * types), so arguments swapped between same-typed slots still compile but land in the wrong
     * fields and aliases. doNotDisturbInfo, immersiveIndicator and mboundView0 get no second name.
     */
    public TopicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView contentView, android.widget.LinearLayout appBarInfoLayout, android.widget.ImageView audioPlayer, android.widget.ImageButton mboundView7, com.google.android.material.bottomnavigation.BottomNavigationView mboundView4, BottomSheetCommentBinding mboundView9, androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0, android.widget.ImageView doNotDisturbInfo, com.google.android.material.floatingactionbutton.FloatingActionButton fastScroll, android.widget.ImageView mboundView8, com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable immersiveIndicator, android.widget.ImageView pinIcon, androidx.recyclerview.widget.RecyclerView recycle, androidx.constraintlayout.widget.ConstraintLayout root, UpNextLayoutBinding mboundView10, UpvotingLayoutBinding mboundView11) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.appBarInfoLayout = appBarInfoLayout;
        this.audioPlayer = audioPlayer;
        this.mboundView7 = mboundView7;
        this.mboundView4 = mboundView4;
        this.mboundView9 = mboundView9;
        // setContainedBinding makes each included binding a child of this one, so its pending
        // bindings run when this binding executes; it is called right after each included binding
        // is stored.
        setContainedBinding(this.mboundView9);
        this.mboundView0 = mboundView0;
        this.doNotDisturbInfo = doNotDisturbInfo;
        this.fastScroll = fastScroll;
        this.mboundView8 = mboundView8;
        this.immersiveIndicator = immersiveIndicator;
        this.pinIcon = pinIcon;
        this.recycle = recycle;
        this.root = root;
        this.mboundView10 = mboundView10;
        setContainedBinding(this.mboundView10);
        this.mboundView11 = mboundView11;
        setContainedBinding(this.mboundView11);
        // The alias fields are assigned only after every original field is set, and each points to
        // a constructor argument, not a new view.
        this.contentList = recycle;
        this.recyclerView = recycle;
        this.commentSheet = mboundView9;
        this.contentLayout = root;
        this.scrollToEndButton = fastScroll;
        this.audioButton = audioPlayer;
        this.pinButton = pinIcon;
        this.bottomBar = mboundView4;
        this.toolbarTitle = contentView;
        this.toolbarTitleContainer = appBarInfoLayout;
        this.footer = mboundView11;
        this.header = mboundView10;
        this.accountButton = mboundView7;
        this.sharedBookmarksButton = mboundView8;
        // The lookup runs on _root, the binding's root view, not on any of the passed child views.
        this.pagesButton = _root.findViewById(com.evrovan.erudirereader.R.id.pagesButton);
    }

    public abstract void setViewModel(InsightDetailViewModel ViewModel);
}
