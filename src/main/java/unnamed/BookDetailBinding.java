package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public abstract class BookDetailBinding extends ViewDataBinding {
    public final android.widget.ImageButton addDiscuss;
    public final com.google.android.material.bottomnavigation.BottomNavigationView commentFrame;
    public final BottomSheetCommentBinding bottomSheetComment;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    public final android.widget.LinearLayout discussHeader;
    public final android.widget.FrameLayout discussPanel;
    public final androidx.recyclerview.widget.RecyclerView discussionList;
    public final android.widget.LinearLayout discussionRoot;
    public final androidx.recyclerview.widget.RecyclerView interest;
    public final com.discord.panels.OverlappingPanelsLayout panels;
    public final android.widget.ImageView pinButton;
    public final android.widget.ImageView publishedOnlyView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshDiscuss;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshInterest;
    public final android.widget.FrameLayout relatedPanel;
    public final android.widget.LinearLayout relatedRoot;
    public final ContentLibraryReviewBinding contentLibraryReview;
    public final android.widget.ImageButton searchDiscuss;
    public final android.widget.ImageButton searchRelated;
    public final android.widget.ImageView shareLinkButton;
    public final android.widget.ImageButton sortDiscussion;
    public final com.google.android.material.tabs.TabLayout tab;
    public final UpvotingLayoutBinding upvotingLayout;
    protected BookDetailViewModel mViewModel;

    public BookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton addDiscuss, com.google.android.material.bottomnavigation.BottomNavigationView commentFrame, BottomSheetCommentBinding bottomSheetComment, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, android.widget.LinearLayout discussHeader, android.widget.FrameLayout discussPanel, androidx.recyclerview.widget.RecyclerView discussionList, android.widget.LinearLayout discussionRoot, androidx.recyclerview.widget.RecyclerView interest, com.discord.panels.OverlappingPanelsLayout panels, android.widget.ImageView pinButton, android.widget.ImageView publishedOnlyView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshDiscuss, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshInterest, android.widget.FrameLayout relatedPanel, android.widget.LinearLayout relatedRoot, ContentLibraryReviewBinding contentLibraryReview, android.widget.ImageButton searchDiscuss, android.widget.ImageButton searchRelated, android.widget.ImageView shareLinkButton, android.widget.ImageButton sortDiscussion, com.google.android.material.tabs.TabLayout tab, UpvotingLayoutBinding upvotingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addDiscuss = addDiscuss;
        this.commentFrame = commentFrame;
        this.bottomSheetComment = bottomSheetComment;
        setContainedBinding(this.bottomSheetComment);
        this.coordinator = coordinator;
        this.discussHeader = discussHeader;
        this.discussPanel = discussPanel;
        this.discussionList = discussionList;
        this.discussionRoot = discussionRoot;
        this.interest = interest;
        this.panels = panels;
        this.pinButton = pinButton;
        this.publishedOnlyView = publishedOnlyView;
        this.refreshDiscuss = refreshDiscuss;
        this.refreshInterest = refreshInterest;
        this.relatedPanel = relatedPanel;
        this.relatedRoot = relatedRoot;
        this.contentLibraryReview = contentLibraryReview;
        setContainedBinding(this.contentLibraryReview);
        this.searchDiscuss = searchDiscuss;
        this.searchRelated = searchRelated;
        this.shareLinkButton = shareLinkButton;
        this.sortDiscussion = sortDiscussion;
        this.tab = tab;
        this.upvotingLayout = upvotingLayout;
        setContainedBinding(this.upvotingLayout);
    }

    public abstract void setViewModel(BookDetailViewModel ViewModel);

    public abstract void setLifecycleOwner(LifecycleOwner lifecycleOwner);
}
