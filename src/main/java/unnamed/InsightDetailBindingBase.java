/*
 * Holds the views of an insight detail screen's data binding, received through the constructor,
 * and registers each included layout's binding as contained in this one. The same objects are also
 * exposed under second names and grouped into two small holders, ProfileInfo and Header, whose
 * views are partly found by id in the root. Code written against either naming therefore reaches
 * the same views. The vote and follow setters forward their models to the share sheet and the
 * follow layout. Setting the view model, listener and share sheet is left to the subclass.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.paths.insight.insight_detail.InsightDetailViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.ChipGroup;

/**
 * The base of an insight's detail binding (ContentInsightDetailBinding): its header, author,
 * bookmarks, post and comments.
 */
public abstract class InsightDetailBindingBase extends ViewDataBinding {
    public final android.widget.TextView aboutView;
    public final androidx.constraintlayout.widget.ConstraintLayout contentRoot;
    public final android.widget.LinearLayout commentsLayout;
    public final UserLayoutBinding userLayout;
    public final AdUnifiedLargeItemsBinding adLayout;
    public final UserLayoutBinding userLayoutSecond;
    public final android.widget.TextView commentEditText;
    public final androidx.constraintlayout.widget.ConstraintLayout postLayout;
    public final LoadingBinding continueReadingFooter;
    public final android.widget.TextView levelView;
    public final FollowLayoutBinding followLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout authorLayout;
    public final FooterMenuBinding footerMenuLayout;
    public final UserHandlerLayoutBinding userHandlerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout bookmarkLayout;
    public final com.google.android.flexbox.FlexboxLayout linearLayout9;
    public final androidx.recyclerview.widget.RecyclerView commentsList;
    public final SuggestedSlideFeedBinding suggestedSlideFeed;
    public final com.google.android.material.chip.ChipGroup tag;
    public final android.widget.TextView shortBioView;
    public final android.widget.TextView bioView;
    protected InsightDetailViewModel viewModel;
    /** The included parts under the names the insight footer (InsightDetailViewHolder) uses. */
    public final androidx.recyclerview.widget.RecyclerView commentList;
    public final UserHandlerLayoutBinding socialLinks;
    public final UserLayoutBinding profileHeader;
    public final android.widget.TextView commentButton;
    public final AdUnifiedLargeItemsBinding adContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    /** The author's profile buttons and texts (bio = shortBioView, stats = levelView). */
    public final ProfileInfo profileInfo;
    /** The header shown once the content is in (its adult-content tag). */
    public final Header header;
    /** The loading footer (continue_reading_footer), shown while the content loads. */
    public final View loading;
    /** The suggested slides row. */
    public final SuggestedSlideFeedBinding suggestionsContainer;
    /** The footer's vote and follow menus and its host, as the holder sets them. */
    public PostVoteViewModel postVote;
    public UserFollowViewModel userFollow;
    public com.evrovan.erudirereader.base.BaseActivity activity;

    /**
     * Parameters arrive in the order the subclass passes them; the included bindings come in
     * ready-made and are not inflated here.
     */
    public InsightDetailBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.TextView aboutView, androidx.constraintlayout.widget.ConstraintLayout contentRoot, android.widget.LinearLayout commentsLayout, UserLayoutBinding userLayout, AdUnifiedLargeItemsBinding adLayout, UserLayoutBinding userLayoutSecond, android.widget.TextView commentEditText, androidx.constraintlayout.widget.ConstraintLayout postLayout, LoadingBinding continueReadingFooter, android.widget.TextView levelView, FollowLayoutBinding followLayout, androidx.constraintlayout.widget.ConstraintLayout authorLayout, FooterMenuBinding footerMenuLayout, UserHandlerLayoutBinding userHandlerLayout, androidx.constraintlayout.widget.ConstraintLayout bookmarkLayout, com.google.android.flexbox.FlexboxLayout linearLayout9, androidx.recyclerview.widget.RecyclerView commentsList, SuggestedSlideFeedBinding suggestedSlideFeed, com.google.android.material.chip.ChipGroup tag, android.widget.TextView shortBioView, android.widget.TextView bioView) {
        super(bindingComponent, root, localFieldCount);
        this.aboutView = aboutView;
        this.contentRoot = contentRoot;
        this.commentsLayout = commentsLayout;
        this.userLayout = userLayout;
        // setContainedBinding is called for the eight included bindings only: userLayout,
        // adLayout, userLayoutSecond, continueReadingFooter, followLayout, footerMenuLayout,
        // userHandlerLayout and suggestedSlideFeed. Plain views are just stored.
        setContainedBinding(this.userLayout);
        this.adLayout = adLayout;
        setContainedBinding(this.adLayout);
        this.userLayoutSecond = userLayoutSecond;
        setContainedBinding(this.userLayoutSecond);
        this.commentEditText = commentEditText;
        this.postLayout = postLayout;
        this.continueReadingFooter = continueReadingFooter;
        setContainedBinding(this.continueReadingFooter);
        this.levelView = levelView;
        this.followLayout = followLayout;
        setContainedBinding(this.followLayout);
        this.authorLayout = authorLayout;
        this.footerMenuLayout = footerMenuLayout;
        setContainedBinding(this.footerMenuLayout);
        this.userHandlerLayout = userHandlerLayout;
        setContainedBinding(this.userHandlerLayout);
        this.bookmarkLayout = bookmarkLayout;
        this.linearLayout9 = linearLayout9;
        this.commentsList = commentsList;
        this.suggestedSlideFeed = suggestedSlideFeed;
        setContainedBinding(this.suggestedSlideFeed);
        this.tag = tag;
        this.shortBioView = shortBioView;
        this.bioView = bioView;
        // Each alias holds the same reference as its original, so these pairs are interchangeable:
        // commentList and commentsList, socialLinks and userHandlerLayout, profileHeader and
        // userLayout, commentButton and commentEditText, adContainer and adLayout, container and
        // contentRoot.
        this.commentList = commentsList;
        this.socialLinks = userHandlerLayout;
        this.profileHeader = userLayout;
        this.commentButton = commentEditText;
        this.adContainer = adLayout;
        this.container = contentRoot;
        // findViewById returns null when the root has no view with that id, so setupButton and
        // editButton may be null; shortBioView and levelView are reused as bio and stats.
        this.profileInfo = new ProfileInfo(root.findViewById(com.evrovan.erudirereader.R.id.setupButton),
                root.findViewById(com.evrovan.erudirereader.R.id.editButton), shortBioView, levelView);
        // The same lookup by id for the header and its adult tag; either is null when the inflated
        // layout lacks that id.
        this.header = new Header(root.findViewById(com.evrovan.erudirereader.R.id.header),
                root.findViewById(com.evrovan.erudirereader.R.id.adultTag));
        // loading is the footer binding's root view, not the binding; a null continueReadingFooter
        // makes this call throw a NullPointerException.
        this.loading = continueReadingFooter.getRoot();
        this.suggestionsContainer = suggestedSlideFeed;
    }

    /**
     * Only groups four views and keeps no other state; setupButton and editButton may be null, as
     * they come from id lookups.
     */
    public static class ProfileInfo {
        public final View setupButton;
        public final View editButton;
        public final View bio;
        public final View stats;

        public ProfileInfo(View setupButton, View editButton, View bio, View stats) {
            this.setupButton = setupButton;
            this.editButton = editButton;
            this.bio = bio;
            this.stats = stats;
        }
    }

    /**
     * Pairs the header view with its adult tag; getRoot returns the header view itself.
     */
    public static class Header {
        public final View root;
        public final View adultTag;

        public Header(View root, View adultTag) {
            this.root = root;
            this.adultTag = adultTag;
        }

        public View getRoot() {
            return root;
        }
    }

    /**
     * The vote model is also handed on as the share sheet, so the subclass's setShareSheet
     * receives this same object.
     */
    public void setPostVote(PostVoteViewModel postVote) {
        this.postVote = postVote;
        setShareSheet(postVote);
    }

    /**
     * Stores the model and passes it straight to the follow layout's binding through
     * setModelHolder.
     */
    public void setUserFollow(UserFollowViewModel userFollow) {
        this.userFollow = userFollow;
        followLayout.setModelHolder(userFollow);
    }

    /**
     * Only stored; nothing in this class reads it.
     */
    public void setActivity(com.evrovan.erudirereader.base.BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Left abstract, so the subclass decides how the view model, detail listener and share sheet
     * are applied to the views.
     */
    public abstract void setViewModel(InsightDetailViewModel viewModel);

    public abstract void setListener(DetailListener listener);

    public abstract void setShareSheet(ShareSheet shareSheet);
}
