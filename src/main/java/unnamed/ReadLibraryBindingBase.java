/*
 * Holds the views of the chapter footer layout as fields, so code can reach them without looking
 * them up. A subclass passes each view to the constructor and implements setViewModel, which fills
 * the protected viewModel field. Seven included layouts arrive as their own bindings and are tied
 * to this one as they are stored. Several included parts and the comment prompt can also be
 * reached under a second name that points to the same object, and two more views are looked up by
 * id on the root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.paths.library.read_books.ReadLibraryViewModel;
import com.google.android.flexbox.FlexboxLayout;

/**
 * The base of the chapter footer's binding (chapter_detail_footer_layout, ReadLibraryBinding): the
 * author, comment prompt and comments under a chapter of the book being read.
 */
public abstract class ReadLibraryBindingBase extends ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor, so the fields keep the views
     * passed in at construction.
     */
    public final TextView aboutAuthorTitle;
    public final Group aboutAuthorGroup;
    public final ConstraintLayout commentPromptLayout;
    public final LinearLayout commentsLayout;
    public final UserLayoutBinding userProfile;
    public final AdLayoutBinding adLayout;
    public final UserLayoutBinding authorProfile;
    public final TextView aboutAuthorBio;
    public final TextView commentField;
    public final LoadingBinding loadingIndicator;
    public final TextView authorLevel;
    public final FollowLayoutBinding followLayout;
    public final ConstraintLayout authorLayout;
    public final FooterMenuBinding footerMenu;
    public final UserHandlerBinding userHandler;
    public final ConstraintLayout footerLayout;
    public final FlexboxLayout linearLayout9;
    public final RecyclerView commentsList;
    public final TextViewRichDrawable chapterNoteText;
    public final Group chapterNoteLabel;
    public final TextView remarkHeader;
    public final TextView authorName;
    public final ImageView wallpaper;
    /**
     * Null until a subclass assigns it; nothing in this base class reads it.
     */
    protected ReadLibraryViewModel viewModel;
    /** The included parts under the names the chapter footer (ReadLibraryPresenter) uses. */
    public final FooterMenuBinding chapterActions;
    public final UserHandlerBinding socialLinks;
    public final UserLayoutBinding authorInfo;
    public final AdLayoutBinding adContainer;
    public final LoadingBinding contentSection;
    public final ConstraintLayout commentButton;
    // Found by id: the spinner shown while the chapter loads and the placeholder kept until an ad arrives.
    public final View progressView;
    public final View adPlaceholder;

    /**
     * bindingComponent and localFieldCount go straight to ViewDataBinding, where localFieldCount
     * is the number of observable fields the subclass watches. Every view argument is stored as
     * passed, with no null check.
     */
    public ReadLibraryBindingBase(Object bindingComponent, View root, int localFieldCount, TextView aboutAuthorTitle, Group aboutAuthorGroup, ConstraintLayout commentPromptLayout, LinearLayout commentsLayout, UserLayoutBinding userProfile, AdLayoutBinding adLayout, UserLayoutBinding authorProfile, TextView aboutAuthorBio, TextView commentField, LoadingBinding loadingIndicator, TextView authorLevel, FollowLayoutBinding followLayout, ConstraintLayout authorLayout, FooterMenuBinding footerMenu, UserHandlerBinding userHandler, ConstraintLayout footerLayout, FlexboxLayout linearLayout9, RecyclerView commentsList, TextViewRichDrawable chapterNoteText, Group chapterNoteLabel, TextView remarkHeader, TextView authorName, ImageView wallpaper) {
        super(bindingComponent, root, localFieldCount);
        this.aboutAuthorTitle = aboutAuthorTitle;
        this.aboutAuthorGroup = aboutAuthorGroup;
        this.commentPromptLayout = commentPromptLayout;
        this.commentsLayout = commentsLayout;
        this.userProfile = userProfile;
        // setContainedBinding makes this binding the container of the included one, so rebinds the
        // include requests are routed through this binding; the same call follows each of the
        // seven included bindings once its field is set.
        setContainedBinding(this.userProfile);
        this.adLayout = adLayout;
        setContainedBinding(this.adLayout);
        this.authorProfile = authorProfile;
        setContainedBinding(this.authorProfile);
        this.aboutAuthorBio = aboutAuthorBio;
        this.commentField = commentField;
        this.loadingIndicator = loadingIndicator;
        setContainedBinding(this.loadingIndicator);
        this.authorLevel = authorLevel;
        this.followLayout = followLayout;
        setContainedBinding(this.followLayout);
        this.authorLayout = authorLayout;
        this.footerMenu = footerMenu;
        setContainedBinding(this.footerMenu);
        this.userHandler = userHandler;
        setContainedBinding(this.userHandler);
        this.footerLayout = footerLayout;
        this.linearLayout9 = linearLayout9;
        this.commentsList = commentsList;
        this.chapterNoteText = chapterNoteText;
        this.chapterNoteLabel = chapterNoteLabel;
        this.remarkHeader = remarkHeader;
        this.authorName = authorName;
        this.wallpaper = wallpaper;
        // The aliases are assigned from the same constructor arguments, so chapterActions and
        // footerMenu are one object, and likewise for each other pair; a change made through
        // either name is seen through both.
        this.chapterActions = footerMenu;
        this.socialLinks = userHandler;
        this.authorInfo = authorProfile;
        this.adContainer = adLayout;
        this.contentSection = loadingIndicator;
        this.commentButton = commentPromptLayout;
        // findViewById searches root's whole view tree and returns null when the id is absent, so
        // progressView and adPlaceholder can be null and callers must check them before use.
        this.progressView = root.findViewById(com.evrovan.erudirereader.R.id.progressView);
        this.adPlaceholder = root.findViewById(com.evrovan.erudirereader.R.id.adPlaceholder);
    }

    /**
     * Abstract here: the concrete binding decides how the model is stored and how it reaches the
     * views.
     */
    public abstract void setViewModel(ReadLibraryViewModel viewModel);
}
