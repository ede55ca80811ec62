/*
 * Holds the views of the book details screen for the concrete binding that implements
 * setViewModel. Most views arrive through the constructor and are stored twice, under the layout's
 * names and under the names the details page and paywall code use, so both sets always point at
 * the same objects. The three included layouts (content, upvoting and comment sheet) are
 * registered as contained bindings. Views that belong only to the review activity's layout are
 * looked up by id on the root at construction and stay null in the review fragment; mainPanel is
 * left for the concrete binding to set.
 */
package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public abstract class BookDetailBinding extends ViewDataBinding {
    public final android.widget.ImageButton addDiscuss;
    public final com.google.android.material.bottomnavigation.BottomNavigationView commentFrame;
    public final ContentLibraryReviewBinding contentLibraryReview;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    public final android.widget.LinearLayout discussHeader;
    public final android.widget.FrameLayout discussPanel;
    public final androidx.recyclerview.widget.RecyclerView discussionList;
    public final android.widget.LinearLayout discussionRoot;
    public final androidx.recyclerview.widget.RecyclerView interest;
    public final com.discord.panels.OverlappingPanelsLayout panels;
    public final android.widget.ImageView pinButton;
    public final android.widget.ImageView shareLinkButton;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshDiscuss;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshInterest;
    public final android.widget.FrameLayout relatedPanel;
    public final android.widget.LinearLayout relatedRoot;
    public final UpvotingLayoutBinding upvotingLayout;
    public final android.widget.ImageButton searchDiscuss;
    public final android.widget.ImageButton searchRelated;
    public final android.widget.ImageView publishedOnlyView;
    public final android.widget.ImageButton sortDiscussion;
    public final com.google.android.material.tabs.TabLayout tab;
    public final BottomSheetCommentBinding bottomSheetComment;
    // The details page's names for the same views (FeedFragment): the tabs, list and refresh of
    // the related books panel, the discussions panel's, the comment sheet, the page's content,
    // the bottom bar and its comment, options (shown for published books) and library buttons.
    public final com.google.android.material.tabs.TabLayout tabs;
    public final androidx.recyclerview.widget.RecyclerView relatedList;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout relatedRefresh;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout discussionRefresh;
    public final android.widget.FrameLayout discussionPanel;
    public final android.widget.ImageButton startDiscussionButton;
    public final android.widget.ImageButton filterButton;
    public final android.widget.ImageButton allDiscussionsButton;
    public final android.widget.ImageButton moreRelatedButton;
    public final BottomSheetCommentBinding commentSheet;
    public final ContentLibraryReviewBinding content;
    /** The book's details (content) under the name the paywall (BookLockPresenter) uses. */
    public final ContentLibraryReviewBinding detailsLayout;
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomBar;
    public final android.widget.ImageView commentButton;
    public final android.widget.ImageView primaryButton;
    public final android.widget.ImageView secondaryButton;
    // BookReviewActivity's own views (activity_book_review), found by id: null in review_fragment.
    public final androidx.viewpager.widget.ViewPager viewPager;
    public final View backButton;
    public final View menuButton;
    public final View headerPlaceholder;
    public final View errorView;
    public final View loadingView;
    public final android.widget.TextView toolbarTitle;
    public final androidx.databinding.ViewStubProxy unavailableStub;
    /** The centre panel, between the related books and the discussions (set by the binding). */
    public android.view.View mainPanel;
    /**
     * The model last handed to setViewModel by the concrete binding; this base class never reads
     * it.
     */
    protected BookDetailViewModel mViewModel;

    /**
     * The argument order differs from the field order (the comment sheet comes third), and a
     * subclass must follow it exactly, since all the aliases below are taken from these arguments.
     */
    public BookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton addDiscuss, com.google.android.material.bottomnavigation.BottomNavigationView commentFrame, BottomSheetCommentBinding bottomSheetComment, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, android.widget.LinearLayout discussHeader, android.widget.FrameLayout discussPanel, androidx.recyclerview.widget.RecyclerView discussionList, android.widget.LinearLayout discussionRoot, androidx.recyclerview.widget.RecyclerView interest, com.discord.panels.OverlappingPanelsLayout panels, android.widget.ImageView pinButton, android.widget.ImageView shareLinkButton, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshDiscuss, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshInterest, android.widget.FrameLayout relatedPanel, android.widget.LinearLayout relatedRoot, ContentLibraryReviewBinding contentLibraryReview, android.widget.ImageButton searchDiscuss, android.widget.ImageButton searchRelated, android.widget.ImageView publishedOnlyView, android.widget.ImageButton sortDiscussion, com.google.android.material.tabs.TabLayout tab, UpvotingLayoutBinding upvotingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addDiscuss = addDiscuss;
        this.commentFrame = commentFrame;
        this.contentLibraryReview = contentLibraryReview;
        // Each include is registered right after it is stored so that it follows this binding's
        // lifecycle owner.
        setContainedBinding(this.contentLibraryReview);
        this.coordinator = coordinator;
        this.discussHeader = discussHeader;
        this.discussPanel = discussPanel;
        this.discussionList = discussionList;
        this.discussionRoot = discussionRoot;
        this.interest = interest;
        this.panels = panels;
        this.pinButton = pinButton;
        this.shareLinkButton = shareLinkButton;
        this.refreshDiscuss = refreshDiscuss;
        this.refreshInterest = refreshInterest;
        this.relatedPanel = relatedPanel;
        this.relatedRoot = relatedRoot;
        this.upvotingLayout = upvotingLayout;
        setContainedBinding(this.upvotingLayout);
        this.searchDiscuss = searchDiscuss;
        this.searchRelated = searchRelated;
        this.publishedOnlyView = publishedOnlyView;
        this.sortDiscussion = sortDiscussion;
        this.tab = tab;
        this.bottomSheetComment = bottomSheetComment;
        setContainedBinding(this.bottomSheetComment);
        // The aliases below map one to one onto the layout's fields: tabs is tab, relatedList is
        // interest, and the discussion panel and refresh are the discuss panel and refresh.
        this.tabs = tab;
        this.relatedList = interest;
        this.relatedRefresh = refreshInterest;
        // swipeRefresh and relatedRefresh are both the related list's refresh view, so stopping
        // either stops the same spinner; discussionRefresh is the separate one for discussions.
        this.swipeRefresh = refreshInterest;
        this.discussionRefresh = refreshDiscuss;
        this.discussionPanel = discussPanel;
        // Start discussion is the add button, filter is the sort button, all discussions is the
        // discuss search and more related is the related search.
        this.startDiscussionButton = addDiscuss;
        this.filterButton = sortDiscussion;
        this.allDiscussionsButton = searchDiscuss;
        this.moreRelatedButton = searchRelated;
        this.commentSheet = bottomSheetComment;
        // content and detailsLayout are one included binding under two names, the same as
        // contentLibraryReview.
        this.content = contentLibraryReview;
        this.detailsLayout = contentLibraryReview;
        this.bottomBar = commentFrame;
        // The bottom bar's buttons are renamed by role: the comment button is the share-link view,
        // the primary one the published-only view and the secondary one the pin view.
        this.commentButton = shareLinkButton;
        this.primaryButton = publishedOnlyView;
        this.secondaryButton = pinButton;
        // These views are found by id, so each is null in a layout that does not contain it, and
        // code shared with the review fragment must check before using them.
        this.viewPager = _root.findViewById(com.evrovan.erudirereader.R.id.viewPager);
        this.backButton = _root.findViewById(com.evrovan.erudirereader.R.id.backButton);
        this.menuButton = _root.findViewById(com.evrovan.erudirereader.R.id.menuButton);
        this.headerPlaceholder = _root.findViewById(com.evrovan.erudirereader.R.id.headerPlaceholder);
        this.errorView = _root.findViewById(com.evrovan.erudirereader.R.id.errorView);
        this.loadingView = _root.findViewById(com.evrovan.erudirereader.R.id.loadingView);
        this.toolbarTitle = _root.findViewById(com.evrovan.erudirereader.R.id.toolbarTitle);
        // The stub is wrapped only when present; the ViewStubProxy lets the unavailable view be
        // inflated later, on demand, and reached through the proxy.
        android.view.ViewStub stub = _root.findViewById(com.evrovan.erudirereader.R.id.unavailableStub);
        this.unavailableStub = stub != null ? new androidx.databinding.ViewStubProxy(stub) : null;
    }

    public abstract void setViewModel(BookDetailViewModel ViewModel);
}
