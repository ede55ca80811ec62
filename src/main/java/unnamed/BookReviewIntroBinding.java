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
    public final UserProfileBinding4 userLayout;
    public final ConstraintLayout aboutContainer;
    public final AdLayoutBinding aboutHeader;
    public final RecyclerView authors;
    public final TextView commentEditText;
    public final LinearLayout adLayout;
    public final TextView authorMessageLayout;
    public final ImageView contentBg;
    public final TextView authorMessageText;
    public final RecyclerView contentList;
    public final LinearLayout chaptersAction;
    public final FooterMenuBinding commentsList;
    public final UserHandlerBinding contentsTitle;
    public final TextView info;
    public final RecyclerView footerMenu;
    public final TextViewRichDrawable publishedLayout;
    public final TextView remarkHeader;
    public final ConstraintLayout rootLayout;
    public final TextView summary;
    public final ChipGroup tag;
    public final TextView shortBioText;
    public final TextView statusLabel;
    public final TextView textView42;
    public final TextViewRichDrawable titleText;
    public final TextView user;
    protected BookDetailViewModel mViewModel;

    public BookReviewIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, UserProfileBinding4 userLayout, ConstraintLayout aboutContainer, AdLayoutBinding aboutHeader, RecyclerView authors, TextView commentEditText, LinearLayout adLayout, TextView authorMessageLayout, ImageView contentBg, TextView authorMessageText, RecyclerView contentList, LinearLayout chaptersAction, FooterMenuBinding commentsList, UserHandlerBinding contentsTitle, TextView info, RecyclerView footerMenu, TextViewRichDrawable publishedLayout, TextView remarkHeader, ConstraintLayout rootLayout, TextView summary, ChipGroup tag, TextView shortBioText, TextView statusLabel, TextView textView42, TextViewRichDrawable titleText, TextView user) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userLayout = userLayout;
        setContainedBinding(this.userLayout);
        this.aboutContainer = aboutContainer;
        this.aboutHeader = aboutHeader;
        setContainedBinding(this.aboutHeader);
        this.authors = authors;
        this.commentEditText = commentEditText;
        this.adLayout = adLayout;
        this.authorMessageLayout = authorMessageLayout;
        this.contentBg = contentBg;
        this.authorMessageText = authorMessageText;
        this.contentList = contentList;
        this.chaptersAction = chaptersAction;
        this.commentsList = commentsList;
        setContainedBinding(this.commentsList);
        this.contentsTitle = contentsTitle;
        setContainedBinding(this.contentsTitle);
        this.info = info;
        this.footerMenu = footerMenu;
        this.publishedLayout = publishedLayout;
        this.remarkHeader = remarkHeader;
        this.rootLayout = rootLayout;
        this.summary = summary;
        this.tag = tag;
        this.shortBioText = shortBioText;
        this.statusLabel = statusLabel;
        this.textView42 = textView42;
        this.titleText = titleText;
        this.user = user;
    }

    public abstract void setViewModel(BookDetailViewModel bookDetailViewModel);

    public abstract void setLifecycleOwner(LifecycleOwner lifecycleOwner);
}
