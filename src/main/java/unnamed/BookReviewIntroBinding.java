/*
 * Holds the views of the book details layout for data binding, with four nested layout bindings,
 * and keeps a BookDetailViewModel for subclasses to bind. The constructor stores each view under
 * its layout name and then again under the details page's alias, so both names reach the same
 * object. A subclass supplies the views from its mapped bindings and implements setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.google.android.material.chip.ChipGroup;

public abstract class BookReviewIntroBinding extends ViewDataBinding {
    public final AdLayoutBinding adLayout;
    public final ConstraintLayout aboutContainer;
    public final UserLayoutBinding userLayout;
    public final RecyclerView authors;
    public final TextView commentEditText;
    public final LinearLayout publishedLayout;
    public final TextView contentsTitle;
    public final ImageView contentBg;
    public final TextView statusLabel;
    public final RecyclerView contentList;
    public final LinearLayout authorMessageLayout;
    /**
     * Also reached as socials and authorRow, so all three names share one nested binding.
     */
    public final UserHandlerBinding userHandler;
    public final FooterMenuBinding footerMenu;
    public final TextView info;
    public final RecyclerView commentsList;
    public final TextViewRichDrawable authorMessageText;
    public final TextView remarkHeader;
    public final ConstraintLayout rootLayout;
    public final TextView summary;
    public final ChipGroup tag;
    public final TextView shortBioText;
    public final TextView titleText;
    public final TextView textView42;
    public final TextViewRichDrawable aboutHeader;
    public final TextView chaptersAction;
    // The details page's names for the same views (FeedFragment): chapters, the native ad, reviews,
    // the write-review prompt, tags, see-all chapters, the authors' links and the ad's container.
    public final RecyclerView chapterList;
    /**
     * Same AdLayoutBinding as adLayout, so as an alias it is not registered again as a contained
     * binding.
     */
    public final AdLayoutBinding nativeAd;
    public final RecyclerView reviewList;
    public final TextView writeReviewButton;
    public final ChipGroup tagGroup;
    public final TextView seeAllButton;
    public final RecyclerView authorLinks;
    public final ConstraintLayout adContainer;
    public final UserHandlerBinding socials;
    public final UserHandlerBinding authorRow;
    /**
     * Left for subclasses to set in setViewModel, and null until that is called.
     */
    protected BookDetailViewModel mViewModel;

    /**
     * Arguments are positional and not in field order: userLayout comes before aboutContainer and
     * adLayout, and footerMenu before userHandler. Swapping two of the same type still compiles
     * but binds the wrong view.
     */
    public BookReviewIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, UserLayoutBinding userLayout, ConstraintLayout aboutContainer, AdLayoutBinding adLayout, RecyclerView authors, TextView commentEditText, LinearLayout publishedLayout, TextView contentsTitle, ImageView contentBg, TextView statusLabel, RecyclerView contentList, LinearLayout authorMessageLayout, FooterMenuBinding footerMenu, UserHandlerBinding userHandler, TextView info, RecyclerView commentsList, TextViewRichDrawable authorMessageText, TextView remarkHeader, ConstraintLayout rootLayout, TextView summary, ChipGroup tag, TextView shortBioText, TextView titleText, TextView textView42, TextViewRichDrawable aboutHeader, TextView chaptersAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        // Registering each nested binding with setContainedBinding routes its rebind requests
        // through this binding. The four calls cover adLayout, userLayout, userHandler and
        // footerMenu.
        setContainedBinding(this.adLayout);
        this.aboutContainer = aboutContainer;
        this.userLayout = userLayout;
        setContainedBinding(this.userLayout);
        this.authors = authors;
        this.commentEditText = commentEditText;
        this.publishedLayout = publishedLayout;
        this.contentsTitle = contentsTitle;
        this.contentBg = contentBg;
        this.statusLabel = statusLabel;
        this.contentList = contentList;
        this.authorMessageLayout = authorMessageLayout;
        this.userHandler = userHandler;
        setContainedBinding(this.userHandler);
        this.footerMenu = footerMenu;
        setContainedBinding(this.footerMenu);
        this.info = info;
        this.commentsList = commentsList;
        this.authorMessageText = authorMessageText;
        this.remarkHeader = remarkHeader;
        this.rootLayout = rootLayout;
        this.summary = summary;
        this.tag = tag;
        this.shortBioText = shortBioText;
        this.titleText = titleText;
        this.textView42 = textView42;
        this.aboutHeader = aboutHeader;
        this.chaptersAction = chaptersAction;
        // From here on only aliases are assigned and none takes a new view, so a change made
        // through one name shows under the other.
        this.chapterList = contentList;
        this.nativeAd = adLayout;
        this.reviewList = commentsList;
        this.writeReviewButton = commentEditText;
        this.tagGroup = tag;
        this.seeAllButton = chaptersAction;
        this.authorLinks = authors;
        // adContainer is the root layout itself, not a separate container view.
        this.adContainer = rootLayout;
        this.socials = userHandler;
        this.authorRow = userHandler;
    }

    /**
     * Implementations take the details page's view model and decide for themselves how to handle
     * null.
     */
    public abstract void setViewModel(BookDetailViewModel bookDetailViewModel);
}
